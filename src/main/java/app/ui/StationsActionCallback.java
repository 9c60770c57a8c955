/*
 * Alarm selection listener that starts the get-off reminder on the stations activity once the user
 * makes a choice.
 */
package app.ui;

import com.cn.selnevan.fragment.line.LineStationsActivity;

/**
 * 提醒对话框回调：选择后启动下车提醒
 */
public final class StationsActionCallback implements AlarmSelectDialog.AlarmSelectListener {
    final LineStationsActivity activity;

    public StationsActionCallback(LineStationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected() {
        LineStationsActivity.startDownBusAlarm(activity);
    }
}
