/*
 * Task button of the score-not-enough dialog: it opens TaskActivity from the dialog's context and
 * then dismisses the dialog, just as the recharge button does for its own screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.task.TaskActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TaskClickListener implements View.OnClickListener {
    final ScoreNotEnoughDialog dialog;

    TaskClickListener(ScoreNotEnoughDialog paramScoreNotEnoughDialog) {
        this.dialog = paramScoreNotEnoughDialog;
    }

    public final void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        this.dialog.context.startActivity(new Intent(this.dialog.context, TaskActivity.class));
        this.dialog.dismiss();
    }
}
