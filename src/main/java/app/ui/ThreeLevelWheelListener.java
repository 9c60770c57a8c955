/*
 * Scroll listener that acts when a drag ends. It rebuilds the last wheel from the three-level data
 * using the two upper wheels' positions, centres it, and shows the two upper names in the text
 * view.
 */
package app.ui;

import com.cn.selnevan.personalcenter.settings.wheel.ArrayWheelAdapter;
import com.cn.selnevan.personalcenter.settings.wheel.WheelScrollListener;
import android.widget.TextView;

import com.cn.selnevan.personalcenter.settings.wheel.WheelView;

public final class ThreeLevelWheelListener implements WheelScrollListener {

	@Override
	public final void onScrollingStarted() {
		helper.scrolling = true;
	}

	@Override
	public final void onScrollingFinished() {
		// The flag is cleared before rebuilding so the change listeners respond to later changes
		// again.
		helper.scrolling = false;
		// Here wheel2 indexes the first level and wheel3 the second, the opposite of the naming in
		// ThreeLevelTextListener.
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(helper.context, data[wheel2.currentItem][wheel3.currentItem]);
		adapter.textSize = 18;
		wheel.setViewAdapter(adapter);
		wheel.setCurrentItem(data[wheel2.currentItem][wheel3.currentItem].length / 2);
		// Shows "A-B" from the first two levels; the third level is left out.
		textView.setText(new StringBuilder(String.valueOf(AreaData.provinces[wheel2.currentItem])).append("-").append(AreaData.cities[wheel2.currentItem][wheel3.currentItem]).toString());
	}

	public ThreeLevelWheelListener(AreaWheelHelper helper,
			WheelView wheel, String[][][] data,
			WheelView wheel2, WheelView wheel3,
			TextView textView) {
		this.helper = helper;
		this.wheel = wheel;
		this.data = data;
		this.wheel2 = wheel2;
		this.wheel3 = wheel3;
		this.textView = textView;
	}

	final AreaWheelHelper helper;
	private final WheelView wheel;
	private final String[][][] data;
	private final WheelView wheel2;
	private final WheelView wheel3;
	private final TextView textView;
}
