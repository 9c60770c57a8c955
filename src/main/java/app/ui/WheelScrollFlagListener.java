/*
 * Scroll listener that only sets CityPickerPopup's scrolling flag on start and clears it on
 * finish, so WheelChangedListener2 ignores changes mid-scroll. Unlike WheelScrollDialogListener,
 * it makes no update when scrolling stops.
 */
package app.ui;

import com.cn.selnevan.personalcenter.settings.wheel.WheelScrollListener;

final class WheelScrollFlagListener implements WheelScrollListener {

	final CityPickerPopup owner;

	WheelScrollFlagListener(CityPickerPopup cityPickerPopup) {
		this.owner = cityPickerPopup;
	}

	@Override
	public final void onScrollingStarted() {
		owner.scrolling = true;
	}

	@Override
	public final void onScrollingFinished() {
		owner.scrolling = false;

	}

}
