/*
 * Wraps the caller's click listener for CircleMorePopup. It logs the click, dismisses the
 * controller's current popup and only then passes the view on, so the handler runs with the menu
 * closed.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PopupActionListener implements View.OnClickListener {
	private final View.OnClickListener listener;
	final CirclePopupController controller;

	PopupActionListener(CirclePopupController owner, View.OnClickListener clickListener) {
		controller = owner;
		listener = clickListener;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		controller.popup.dismiss();
		listener.onClick(view);
	}
}
