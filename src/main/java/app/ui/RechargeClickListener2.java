/*
 * Recharge button of the score-not-enough dialog: it opens RechargeNewActivity from the dialog's
 * context and then dismisses the dialog, so the new screen is left in front with the dialog gone.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.task.RechargeNewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class RechargeClickListener2 implements View.OnClickListener {
    final ScoreNotEnoughDialog dialog;

    RechargeClickListener2(ScoreNotEnoughDialog paramScoreNotEnoughDialog) {
        this.dialog = paramScoreNotEnoughDialog;
    }

    public final void onClick(View paramView) {
        NBSEventTrace.onClickEvent(paramView);
        this.dialog.context.startActivity(new Intent(this.dialog.context, RechargeNewActivity.class));
        this.dialog.dismiss();
    }
}
