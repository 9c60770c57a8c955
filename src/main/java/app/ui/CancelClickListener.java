/*
 * Click handler for the cancel button of RobPayWithFreeDialog. It records the click with
 * NBSEventTrace, then closes the dialog without starting any payment.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 取消点击监听器。
 *
 * - 关闭对话框
 */
final class CancelClickListener implements View.OnClickListener {

    final RobPayWithFreeDialog dialog;

    CancelClickListener(RobPayWithFreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
