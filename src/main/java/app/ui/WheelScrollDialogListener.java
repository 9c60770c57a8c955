/*
 * Scroll listener that sets CityPickerPopup's scrolling flag while a wheel moves, which makes
 * WheelChangedListener2 skip its updates. When scrolling finishes, it clears the flag and calls
 * updateAreas once with the current city and area wheel positions.
 */
package app.ui;

import com.cn.selnevan.personalcenter.settings.wheel.WheelScrollListener;
import com.cn.selnevan.personalcenter.settings.wheel.WheelView;

final class WheelScrollDialogListener implements WheelScrollListener {

	final CityPickerPopup owner;
	private final WheelView provinceView;
	private final String[][][] items;
	private final WheelView cityView;
	private final WheelView areaView;

	WheelScrollDialogListener(CityPickerPopup cityPickerDialong,
			WheelView wv_province, String[][][] items, WheelView wv_city,
			WheelView wv_area) {
		this.owner = cityPickerDialong;
		this.provinceView = wv_province;
		this.items = items;
		this.cityView = wv_city;
		this.areaView = wv_area;
	}

	@Override
	public final void onScrollingStarted() {
		owner.scrolling = true;

	}

	@Override
	public final void onScrollingFinished() {
		// Clearing the flag first lets later change events reach updateAreas again.
		owner.scrolling = false;
		CityPickerPopup.updateAreas(owner, provinceView, items,
				cityView.currentItem, areaView.currentItem);
	}

}
