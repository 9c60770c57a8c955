/*
 * Opens RechargeNewActivity for RobPayDialog when the gold balance is too low, passing the
 * shortfall as the amount needed.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.task.RechargeNewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.math.BigDecimal;

/**
 * 充值点击监听器。
 *
 * - 打开充值页面
 * - 传递所需充值金额
 */
final class RechargeClickListener implements View.OnClickListener {

    private final BigDecimal needCost;
    final RobPayDialog dialog;

    RechargeClickListener(RobPayDialog dialog, BigDecimal needCost) {
        this.dialog = dialog;
        this.needCost = needCost;
    }

    @Override
    public void onClick(View v) {
        // The dialog's context must be an Activity, or the cast throws. needCost goes out in
        // string form, so a shortfall of 1.0 becomes "1.0", with rechargeMode 0 and request code
        // 900.
        NBSEventTrace.onClickEvent(v);
        ((Activity) dialog.context).startActivityForResult(new Intent(dialog.context, RechargeNewActivity.class).putExtra("rechargeMode", 0)
                .putExtra("needRechargeNum", "" + needCost), 900);
    }
}
