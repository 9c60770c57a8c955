/*
 * Records the chosen orientation: the key is stored through setOrientation, and the display value
 * is written to the orientation text view.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.WriteRentHouseActivity;

/**
 * 朝向选择监听器。
 */
public final class RentThirdSelectListener implements SelectListener {
	
	final WriteRentHouseActivity activity;
	
	public RentThirdSelectListener(WriteRentHouseActivity context) {
		this.activity = context;
	}

	@Override
	public final void onSelect(String key, String value) {
		WriteRentHouseActivity.setOrientation(activity, key);
		WriteRentHouseActivity.getOrientationText(activity).setText(value);
	}
}
