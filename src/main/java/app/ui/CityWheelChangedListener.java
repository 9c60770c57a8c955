/*
 * Rebuilds the third wheel when the second wheel's item changes, using data[wheel2's
 * item][newValue] as the new entries.
 */
package app.ui;

import com.cn.selnevan.personalcenter.settings.wheel.ArrayWheelAdapter;
import com.cn.selnevan.personalcenter.settings.wheel.WheelChangedListener;
import com.cn.selnevan.personalcenter.settings.wheel.WheelView;

public final class CityWheelChangedListener implements WheelChangedListener {

	@Override
	public final void onChanged(int newValue) {
		// Nothing is rebuilt while a scroll is in progress; the scroll listeners rebuild when the
		// drag finishes.
		if (!helper.scrolling) {
			ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(helper.context, data[wheel2.currentItem][newValue]);
			adapter.textSize = 18;
			wheel.setViewAdapter(adapter);
			// The rebuilt wheel starts at its middle entry, for example index 2 of 5.
			wheel.setCurrentItem(data[wheel2.currentItem][newValue].length / 2);
		}
	}

	public CityWheelChangedListener(AreaWheelHelper helper,
			WheelView wheel, String[][][] data,
			WheelView wheel2) {
		this.helper = helper;
		this.wheel = wheel;
		this.data = data;
		this.wheel2 = wheel2;
	}

	final AreaWheelHelper helper;
	private final WheelView wheel;
	private final String[][][] data;
	private final WheelView wheel2;
}
