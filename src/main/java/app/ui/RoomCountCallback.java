/*
 * Takes the two wheel values as floor and total floors, stores both as decimal strings, and shows
 * them together in the floors text view.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.WriteRentHouseActivity;

/**
 * 楼栋层数选择回调监听器。
 */
public final class RoomCountCallback implements WheelDatePopup.DateSelectListener {
	
	final WriteRentHouseActivity activity;
	
	public RoomCountCallback(WriteRentHouseActivity context) {
		this.activity = context;
	}

	@Override
	public final void onDateSelected(int firstValue, int lastValue) {
		WriteRentHouseActivity.setFloors(activity, new StringBuilder().append(firstValue).toString());
		WriteRentHouseActivity.setTotalFloors(activity, new StringBuilder().append(lastValue).toString());
		// With firstValue 3 and lastValue 18 the text is house_item, "3", house_floor, a
		// full-width comma, total, "18" and house_floor, joined with no spaces.
		WriteRentHouseActivity.getFloorsText(activity).setText(new StringBuilder().append(activity.getString(R.string.house_item)).append(firstValue)
				.append(activity.getString(R.string.house_floor)).append("，").append(activity.getString(R.string.total)).append(lastValue).append(activity.getString(R.string.house_floor)).toString());
	}
}
