/*
 * Records the chosen rent type: the key is stored through setRentType, and the display value is
 * written to the rent type text view.
 */
package app.ui;

import com.cn.selnevan.fragment.natives.WriteRentHouseActivity;

/**
 * 租约第一项选择监听器。
 */
public final class RentFirstSelectListener implements SelectListener {
	
	final WriteRentHouseActivity activity;
	
	public RentFirstSelectListener(WriteRentHouseActivity context) {
		this.activity = context;
	}

	@Override
	public final void onSelect(String key, String value) {
		WriteRentHouseActivity.setRentType(activity, key);
		WriteRentHouseActivity.getRentTypeText(activity).setText(value);
	}
}
