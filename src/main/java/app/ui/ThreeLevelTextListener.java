/*
 * Scroll listener that raises the shared scrolling flag during a drag. When the drag ends it
 * writes the full three-level selection into the text view, joined by '-'.
 */
package app.ui;

import com.cn.selnevan.personalcenter.settings.wheel.WheelScrollListener;
import android.widget.TextView;

import com.cn.selnevan.personalcenter.settings.wheel.WheelView;

public final class ThreeLevelTextListener implements WheelScrollListener {

	@Override
	public final void onScrollingStarted() {
		// While this flag is set, the change listeners do not rebuild wheels.
		helper.scrolling = true;
	}

	@Override
	public final void onScrollingFinished() {
		helper.scrolling = false;
		// Indexes the same way as AreaConfirmClickListener, wheel3 then wheel2 then wheel, so
		// names A, B and C show as "A-B-C".
		textView.setText(new StringBuilder(String.valueOf(AreaData.provinces[wheel3.currentItem])).append("-").append(AreaData.cities[wheel3.currentItem][wheel2.currentItem]).append("-").append(AreaData.districts[wheel3.currentItem][wheel2.currentItem][wheel.currentItem]).toString());
	}

	public ThreeLevelTextListener(AreaWheelHelper helper,
			TextView textView, WheelView wheel3,
			WheelView wheel2, WheelView wheel) {
		this.helper = helper;
		this.textView = textView;
		this.wheel3 = wheel3;
		this.wheel2 = wheel2;
		this.wheel = wheel;
	}

	final AreaWheelHelper helper;
	private final TextView textView;
	private final WheelView wheel3;
	private final WheelView wheel2;
	private final WheelView wheel;
}
