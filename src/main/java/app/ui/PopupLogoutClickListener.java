/*
 * Logout button handler for LogoutPopupWindow. It closes the popup first and then calls the
 * caller's LogoutListener.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PopupLogoutClickListener implements View.OnClickListener {
    final LogoutPopupWindow popup;
    private final LogoutPopupWindow.LogoutListener listener;

    PopupLogoutClickListener(LogoutPopupWindow popup, LogoutPopupWindow.LogoutListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        popup.dismiss();
        // A null listener is allowed; the popup still closes.
        if (listener != null) {
            listener.onLogout();
        }
    }
}
