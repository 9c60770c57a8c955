/*
 * Refills the dependent wheel when the first wheel changes. It takes data[newValue] as the new
 * entries and centres the selection.
 */
package app.ui;

import com.cn.selnevan.personalcenter.settings.wheel.ArrayWheelAdapter;
import com.cn.selnevan.personalcenter.settings.wheel.WheelChangedListener;
import com.cn.selnevan.personalcenter.settings.wheel.WheelView;

public final class ProvinceWheelChangedListener implements WheelChangedListener {

	@Override
	public final void onChanged(int newValue) {
		// Skipped while helper.scrolling is true, so dragging does not rebuild the wheel at every
		// step.
		if (!helper.scrolling) {
			ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(helper.context, data[newValue]);
			adapter.textSize = 18;
			wheel.setViewAdapter(adapter);
			// The wheel starts at its middle entry, so 7 entries start at index 3.
			wheel.setCurrentItem(data[newValue].length / 2);
		}
	}

	public ProvinceWheelChangedListener(AreaWheelHelper helper,
			WheelView wheel, String[][] data) {
		this.helper = helper;
		this.wheel = wheel;
		this.data = data;
	}

	final AreaWheelHelper helper;
	private final WheelView wheel;
	private final String[][] data;
}
