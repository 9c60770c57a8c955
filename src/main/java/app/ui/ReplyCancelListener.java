/*
 * Closes the owning ReplyMorePopup when its cancel item is tapped, after logging the click with
 * the event tracer.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ReplyCancelListener implements View.OnClickListener {
	final ReplyMorePopup popup;

	ReplyCancelListener(ReplyMorePopup morePopup) {
		popup = morePopup;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		popup.dismiss();
	}
}
