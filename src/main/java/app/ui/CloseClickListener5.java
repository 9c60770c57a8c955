/*
 * Click handler for the date popup's close button: it reports the click to the NBSEventTrace
 * instrumentation, then dismisses the popup without calling the date listener.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CloseClickListener5  implements View.OnClickListener {
	final DatePickerPopup popup;
	
	CloseClickListener5(DatePickerPopup paramDatePickerPopup)
	{
		this.popup = paramDatePickerPopup;
	}

	@Override
	public final void onClick(View paramView)
	{
		NBSEventTrace.onClickEvent(paramView);
		popup.dismiss();
	}
}
