/*
 * Scroll listener for a two-level picker. When a drag ends it refills the second wheel from
 * data[wheel2's item], selects its middle entry, and writes the first-level name into the text
 * view.
 */
package app.ui;

import com.cn.selnevan.personalcenter.settings.wheel.ArrayWheelAdapter;
import com.cn.selnevan.personalcenter.settings.wheel.WheelScrollListener;
import android.widget.TextView;

import com.cn.selnevan.personalcenter.settings.wheel.WheelView;

public final class TwoLevelWheelListener implements WheelScrollListener {

	@Override
	public final void onScrollingStarted() {
		helper.scrolling = true;
	}

	@Override
	public final void onScrollingFinished() {
		// Clearing the flag first lets the change listeners react to later changes again.
		helper.scrolling = false;
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(helper.context, data[wheel2.currentItem]);
		adapter.textSize = 18;
		wheel.setViewAdapter(adapter);
		// The wheel starts at its middle entry, so 9 entries start at index 4.
		wheel.setCurrentItem(data[wheel2.currentItem].length / 2);
		// Only the first-level name is shown.
		textView.setText(AreaData.provinces[wheel2.currentItem]);
	}

	public TwoLevelWheelListener(AreaWheelHelper helper,
			WheelView wheel, String[][] data,
			WheelView wheel2, TextView textView) {
		this.helper = helper;
		this.wheel = wheel;
		this.data = data;
		this.wheel2 = wheel2;
		this.textView = textView;
	}

	final AreaWheelHelper helper;
	private final WheelView wheel;
	private final String[][] data;
	private final WheelView wheel2;
	private final TextView textView;
}
