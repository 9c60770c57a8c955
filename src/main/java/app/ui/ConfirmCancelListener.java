/*
 * Click handler for the confirm dialog's cancel button: it records the click event and closes the
 * dialog without running the confirm callback.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ConfirmCancelListener implements View.OnClickListener {
    final ScoreConfirmDialog dialog;

    ConfirmCancelListener(ScoreConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }
}
