/*
 * Cancel button handler for the join dialog. It reports the click to the instrumentation agent and
 * dismisses the dialog without notifying its listener.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class JoinDialogCancelListener implements View.OnClickListener {
    final JoinEventDialog dialog;

    JoinDialogCancelListener(final JoinEventDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);

        dialog.dismiss();
    }

}
