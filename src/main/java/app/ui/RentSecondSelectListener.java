/*
 * Records the chosen renovation: the key is stored through setRenovation, and the display value is
 * written to the renovation text view.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.WriteRentHouseActivity;

/**
 * 装修情况选择监听器。
 */
public final class RentSecondSelectListener implements SelectListener {
	
	final WriteRentHouseActivity activity;
	
	public RentSecondSelectListener(WriteRentHouseActivity context) {
		this.activity = context;
	}

	@Override
	public final void onSelect(String key, String value) {
		WriteRentHouseActivity.setRenovation(activity, key);
		WriteRentHouseActivity.getRenovationText(activity).setText(value);
	}
}
