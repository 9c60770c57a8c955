/*
 * Click handler for the pay button of RobPayDialog. After recording the click it calls startPay,
 * which closes the dialog and sends the join request.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 支付点击监听器。
 *
 * - 直接开始支付流程
 */
final class PayClickListener implements View.OnClickListener {

    final RobPayDialog dialog;

    PayClickListener(RobPayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.startPay();
    }
}
