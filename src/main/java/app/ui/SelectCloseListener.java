/*
 * Closes NativeSelectPopup when its cancel text is tapped, without calling the select listener.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SelectCloseListener implements View.OnClickListener {
	final NativeSelectPopup popup;

	SelectCloseListener(NativeSelectPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		popup.dismiss();
	}
}
