/*
 * Dialog listener that requests UpBusAlarmService to stop, then shows the get-off dialog, moving
 * from the boarding reminder to the alighting one. The button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cn.selnevan.fragment.line.LineStationsActivity;
import com.cn.selnevan.service.UpBusAlarmService;

/**
 * 对话框点击监听器：停止UpBusAlarmService服务，再交由LineStationsActivity继续处理
 */
public final class StopUpBusAlarmListener implements DialogInterface.OnClickListener {
    final LineStationsActivity activity;

    public StopUpBusAlarmListener(LineStationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.stopService(new Intent(activity, UpBusAlarmService.class));
        LineStationsActivity.showDownBusDialog(activity);
    }
}
