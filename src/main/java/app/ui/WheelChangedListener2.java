/*
 * Wheel change handler for CityPickerPopup. When no scroll is in progress, it calls
 * CityPickerPopup.updateAreas with the items array, the city wheel's current item and the new
 * value. During a scroll it does nothing; WheelScrollDialogListener calls updateAreas itself when
 * scrolling ends.
 */
package app.ui;

import com.cn.selnevan.personalcenter.settings.wheel.WheelChangedListener;
import com.cn.selnevan.personalcenter.settings.wheel.WheelView;

/**
 * 滚轮选择监听器
 * 
 *
 */
final class WheelChangedListener2 implements WheelChangedListener {

	final CityPickerPopup owner;
	private final WheelView provinceView;
	private final String[][][] items;
	private final WheelView cityView;

	WheelChangedListener2(CityPickerPopup cityPickerPopup, WheelView wv_province,
			String[][][] items, WheelView wv_city) {
		this.owner = cityPickerPopup;
		this.provinceView = wv_province;
		this.items = items;
		this.cityView = wv_city;
	}

	@Override
	public final void onChanged(int newValue) {
		if (!owner.scrolling) {
			CityPickerPopup.updateAreas(owner, provinceView, items,
					cityView.currentItem, newValue);
		}
	}

}
