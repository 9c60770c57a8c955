/*
 * Dialog button listener that submits the rob-line request through the activity; the button index
 * is ignored, so any button wired to it submits.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.line.RobLineActivity;

/**
 * 点击对话框按钮后提交抢线操作
 */
public final class RobLineConfirmListener implements DialogInterface.OnClickListener {
    final RobLineActivity activity;

    public RobLineConfirmListener(RobLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RobLineActivity.submitRobLine(activity);
    }
}
