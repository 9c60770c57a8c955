/*
 * Closes the owning CircleMorePopup when its cancel item is tapped, after logging the click with
 * the event tracer.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CircleMoreCancelListener implements View.OnClickListener {
	final CircleMorePopup popup;

	CircleMoreCancelListener(CircleMorePopup morePopup) {
		this.popup = morePopup;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		popup.dismiss();
	}
}
