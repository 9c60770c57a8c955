/*
 * Closes WheelDatePopup when its close button is tapped, without calling the selection listener.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class WheelDateCloseListener implements View.OnClickListener {
	final WheelDatePopup popup;

	WheelDateCloseListener(WheelDatePopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		popup.dismiss();
	}
}
