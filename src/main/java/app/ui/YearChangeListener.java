/*
 * Resets the day wheel's last day when the year wheel changes, using day 1 of the given year value
 * and the month wheel's month, then re-applies the adapter.
 */
package app.ui;

import java.util.Calendar;

final class YearChangeListener implements WheelChangeListener {
	final DatePickerPopup picker;
	
	YearChangeListener(DatePickerPopup picker){
		this.picker = picker;
	}

	@Override
	public final void onItemSelected(int newValue)
	{
		Calendar localCalendar = Calendar.getInstance();
		localCalendar.set(5, 1);
		localCalendar.set(1, newValue);
		localCalendar.set(2, picker.monthWheel.currentItem);
		picker.dayAdapter.maxValue = localCalendar
				.getActualMaximum(5);
		picker.dayWheel.setAdapter(picker.dayAdapter);
	}
	
}
