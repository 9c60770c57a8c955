/*
 * Keeps the day wheel's last day matched to the month chosen on the month wheel, then re-applies
 * the day adapter.
 */
package app.ui;

import java.util.Calendar;

final class MonthChangeListener implements WheelChangeListener {

	final DatePickerPopup picker;
	
	MonthChangeListener(DatePickerPopup picker){
		this.picker = picker;
	}

	@Override
	public final void onItemSelected(int index)
	{
		Calendar localCalendar = Calendar.getInstance();
		// Fields 5, 1 and 2 are Calendar.DATE, YEAR and MONTH. Day 1 is set first so that a
		// current day of 31 cannot roll a short month into the next one before getActualMaximum
		// runs.
		localCalendar.set(5, 1);
		localCalendar.set(1, picker.yearWheel.currentItem );
		localCalendar.set(2, index);
		picker.dayAdapter.maxValue = localCalendar
				.getActualMaximum(5);
		picker.dayWheel.setAdapter(picker.dayAdapter);
	}
	
}
