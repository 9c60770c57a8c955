/*
 * Picks what the confirm button of RobPayWithFreeDialog does, based on the shortfall that dialog
 * worked out in onCreate.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.mall.PayActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 支付或确认点击监听器。
 *
 * - 判断剩余金额
 * - 金币不足则跳转支付页面
 * - 金币充足直接开始支付
 */
final class PayWithFreeClickListener implements View.OnClickListener {

    final RobPayWithFreeDialog dialog;

    PayWithFreeClickListener(RobPayWithFreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // remainingCost is null when free chances cover every join, and zero or less when the
        // balance is enough. Example: a total of 30 against 25 gold leaves 5, which opens
        // PayActivity with "count" set to the total and request code 20001.
        if (dialog.remainingCost == null || dialog.remainingCost.doubleValue() <= 0) {
            // 免费机会或现有金币足够，直接参与
            dialog.startPay();
        } else {
            ((Activity) dialog.context).startActivityForResult(
                    new Intent(dialog.context, PayActivity.class)
                            .putExtra("count", "" + String.valueOf(dialog.totalCost)), 20001);
        }
    }
}
