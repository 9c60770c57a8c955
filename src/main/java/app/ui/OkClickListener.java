/*
 * Handles the OK button: it reads the chosen year, month and day from the wheels. Any date after
 * today is refused with a toast and the popup stays open. Otherwise it sends a zero-padded,
 * dash-joined date to the popup's listener and dismisses the popup.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Calendar;

final class OkClickListener implements View.OnClickListener {
	final DatePickerPopup popup ;
	
	OkClickListener(DatePickerPopup paramDatePickerPopup)
	{
		this.popup = paramDatePickerPopup;
	}

	@Override
	public final void onClick(View paramView)
	{
		NBSEventTrace.onClickEvent(paramView);
		int year = popup.yearWheel.getCurrentValue();
		int month = popup.monthWheel.currentItem + 1;
		int day = popup.dayWheel.currentItem + 1;

		Calendar localCalendar = Calendar.getInstance();
		int nowYear = localCalendar.get(Calendar.YEAR);
		int nowMonth = 1 + localCalendar.get(Calendar.MONTH);
		int nowDay = localCalendar.get(Calendar.DATE);

		// Year, then month, then day are compared, so only a date strictly later than today is
		// rejected, and today itself passes.
		if (year > nowYear)
		{
			ToastUtils.showToastRes(popup.activity, R.string.birthday_select_error);
		}
		else if ((year == nowYear) && (month > nowMonth))
		{
			ToastUtils.showToastRes(popup.activity, R.string.birthday_select_error);
		}
		else if ((year == nowYear) && (month == nowMonth) && (day > nowDay))
		{
			ToastUtils.showToastRes(popup.activity, R.string.birthday_select_error);
		}
		else {
			
			// Year Y with month index 2 and day index 4 gives "Y-03-05".
			String date = DatePickerPopup.formatTwoDigits(popup.yearWheel.getCurrentValue()) + "-" + DatePickerPopup.formatTwoDigits(popup.monthWheel.currentItem + 1) + "-"
			+ DatePickerPopup.formatTwoDigits(popup.dayWheel.currentItem + 1);
			
			// The callback runs before dismiss, and with no listener the popup is still dismissed.
			if (popup.listener != null) {
				// 执行回调
				popup.listener.onDateSelected(date);
			}
			popup.dismiss();

		}

	}
}
