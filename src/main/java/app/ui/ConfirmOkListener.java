/*
 * Click handler for the confirm dialog's pay button: it records the click, closes the dialog, and
 * then runs the dialog's confirm callback if one was given.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ConfirmOkListener implements View.OnClickListener {
    final ScoreConfirmDialog dialog;

    ConfirmOkListener(ScoreConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The dialog is dismissed first, so it is already closed by the time onConfirm runs.
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onConfirm();
        }
    }
}
