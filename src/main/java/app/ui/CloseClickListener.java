/*
 * Close button of the score-not-enough dialog: the click is recorded for tracing and the dialog is
 * dismissed, with no other screen opened.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CloseClickListener implements View.OnClickListener {
    final ScoreNotEnoughDialog dialog;

    CloseClickListener(ScoreNotEnoughDialog paramScoreNotEnoughDialog) {
        this.dialog = paramScoreNotEnoughDialog;
    }

    public final void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        this.dialog.dismiss();
    }
}
