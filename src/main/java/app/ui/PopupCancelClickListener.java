/*
 * Cancel button handler for LogoutPopupWindow. It records the click with NBSEventTrace and closes
 * the popup without calling any listener.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PopupCancelClickListener implements View.OnClickListener {
    final LogoutPopupWindow popup;

    PopupCancelClickListener(LogoutPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        popup.dismiss();
    }
}
