/*
 * Shows a bottom popup with three linked wheels for province, city and district, filled from
 * AreaData, and passes the chosen region to CitySelectedListener on confirm. Each listener object
 * holds this popup and shares its scrolling flag. The province wheel's change and scroll listeners
 * both call updateCities, and the city wheel's listeners drive the district wheel. updateCities
 * and updateAreas rebuild the lower wheel's adapter from the current indexes and select its middle
 * entry.
 */
package app.ui;

import com.cn.selnevan.personalcenter.settings.wheel.ArrayWheelAdapter;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cn.selnevan.R;
import com.cn.selnevan.personalcenter.settings.wheel.WheelView;

public final class CityPickerPopup extends PopupWindow {

    Context context;

    // 滚动状态标志
    boolean scrolling = false;

    /**
     * <p>城市选择窗</p>
     * <p>回调类参数：用户选择的地区</p>
     */
    public CityPickerPopup(Context context, final CitySelectedListener
            listener) {
        this.context = context;
        // 加载布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.citieselect_layout, null);
        setContentView(contentView);
        // 取消与确定按钮
        View cancel = contentView.findViewById(R.id.cancel_tv);
        View ok = contentView.findViewById(R.id.ok_tv);
        // 初始化选择器
        final WheelView country = (WheelView) contentView.findViewById(R.id.country);
        country.visibleItems = 3;
        country.setViewAdapter(new CountryWheelAdapter(context));
        // 初始化地区数据
        final String cities[][] = AreaData.cities;
        final String areas[][][] = AreaData.districts;
        // 初始化二级城市
        final WheelView city = (WheelView) contentView.findViewById(R.id.city);
        city.visibleItems = 0;
        // The change listener and the scroll listener share popup.scrolling, so the city list
        // reloads on a single change, or once when a drag ends, rather than at every step of a
        // drag.
        country.addChangingListener(new CityChangeListener(this, city, cities));
        country.addScrollingListener(new CountryScrollListener(this, city, cities, country));
        // 初始化三级区
        final WheelView area = (WheelView) contentView.findViewById(R.id.ccity);
        area.visibleItems = 0;
        city.addChangingListener(new WheelChangedListener2(this, area, areas, country));
        city.addScrollingListener(new WheelScrollDialogListener(this, area, areas, country, city));
        area.addScrollingListener(new WheelScrollFlagListener(this));

        country.refresh();
        // 确定监听
        ok.setOnClickListener(new ConfirmClickListener(this, country, city, area, listener));
        // 取消监听
        cancel.setOnClickListener(new DismissClickListener3(this));
        // 弹出窗
        setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Sets a translucent black background drawable behind the popup content, used together
        // with the outside-touchable setting above.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 触摸监听
        contentView.setOnTouchListener(new OutsideTouchListener(this, contentView));
    }

    // 按所选省份刷新城市列表
    static void updateCities(CityPickerPopup popup, WheelView city, String[][] cities, int country) {
        // Builds a new adapter rather than updating the old one, then selects the middle entry: 9
        // cities give index 4, and 1 city gives 0. A province index outside cities throws
        // ArrayIndexOutOfBoundsException.
        ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(popup.context, cities[country]);
        cityAdapter.textSize = 18;
        city.setViewAdapter(cityAdapter);
        city.setCurrentItem(cities[country].length / 2);
    }

    // 按所选省份与城市刷新区列表
    static void updateAreas(CityPickerPopup popup, WheelView area, String[][][] areas, int country, int city) {
        // Applies the same rule to districts, indexed by both the province and city positions; for
        // example, 6 districts select index 3.
        ArrayWheelAdapter<String> areaAdapter = new ArrayWheelAdapter<String>(popup.context, areas[country][city]);
        areaAdapter.textSize = 18;
        area.setViewAdapter(areaAdapter);
        area.setCurrentItem(areas[country][city].length / 2);
    }

    // 城市选择监听
    public interface CitySelectedListener {
        void onSelected(String area);
    }
}
