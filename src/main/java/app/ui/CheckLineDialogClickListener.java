/*
 * Click handler for the OK view of CheckLineDialog: it reports the click to the event-trace hook,
 * then dismisses the dialog.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CheckLineDialogClickListener implements View.OnClickListener {
    final CheckLineDialog dialog;

    CheckLineDialogClickListener(CheckLineDialog checkLineDialog) {
        dialog = checkLineDialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }
}
