/*
 * Click handler for the cancel button of RobPayDialog. It records the click with NBSEventTrace and
 * dismisses the dialog, so no join request is sent.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 关闭点击监听器。
 *
 * - 关闭抢宝参与对话框
 */
final class DismissClickListener implements View.OnClickListener {

    final RobPayDialog dialog;

    DismissClickListener(RobPayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
