/*
 * Handles the confirm tap of CityPickerPopup. It uses the current positions of the province, city
 * and area wheels to index AreaData's nested arrays and joins the three names with hyphens. It
 * then passes the text to the callback, if one was given, and dismisses the popup.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.personalcenter.settings.wheel.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 确定监听
 * 
 *
 */
final class ConfirmClickListener implements View.OnClickListener {

	final CityPickerPopup owner;
	private final WheelView provinceView;
	private final WheelView cityView;
	private final WheelView areaView;
	private final CityPickerPopup.CitySelectedListener callback;

	ConfirmClickListener(CityPickerPopup cityPickerPopup,
			WheelView provinceView, WheelView cityView, WheelView areaView,
			CityPickerPopup.CitySelectedListener citySelectedListener) {
		this.owner = cityPickerPopup;
		this.provinceView = provinceView;
		this.cityView = cityView;
		this.areaView = areaView;
		this.callback = citySelectedListener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		StringBuilder builder = new StringBuilder();
		// The city index is looked up inside the chosen province and the district index inside
		// that city, e.g. wheels at 2, 0 and 3 give provinces[2]-cities[2][0]-districts[2][0][3].
		builder.append(AreaData.provinces[provinceView.currentItem]).append("-")
				.append(AreaData.cities[provinceView.currentItem][cityView.currentItem])
				.append("-")
				.append(AreaData.districts[provinceView.currentItem][cityView.currentItem][areaView.currentItem]);
		// With a null callback nothing is reported, but the popup is still dismissed.
		if (callback != null)
			callback.onSelected(builder.toString());
		owner.dismiss();
	}

}
