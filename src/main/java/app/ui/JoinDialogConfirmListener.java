/*
 * Join button handler: it reports the click, dismisses the dialog, then calls the confirm listener
 * if one was given, so a null listener only closes the dialog.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class JoinDialogConfirmListener implements View.OnClickListener {
    final JoinEventDialog dialog;

    JoinDialogConfirmListener(final JoinEventDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);

        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
    }

}
