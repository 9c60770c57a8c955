/*
 * Confirm-dialog callback that starts the boarding reminder on the stations activity when the user
 * confirms.
 */
package app.ui;

import com.cn.selnevan.fragment.line.LineStationsActivity;

/**
 * 确认对话框回调：确认后启动上车提醒
 */
public final class StationsRefreshCallback implements ConfirmDialog.ConfirmCallback {
    final LineStationsActivity activity;

    public StationsRefreshCallback(LineStationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        LineStationsActivity.startUpBusAlarm(activity);
    }

}
