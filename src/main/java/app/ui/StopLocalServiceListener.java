/*
 * Dialog listener that requests LocalService to stop, then shows the boarding dialog, so the next
 * reminder flow begins after the stop request. The button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cn.selnevan.fragment.line.LineStationsActivity;
import com.cn.selnevan.service.LocalService;

/**
 * 对话框点击监听器：停止LocalService服务，再交由LineStationsActivity继续处理
 */
public final class StopLocalServiceListener implements DialogInterface.OnClickListener {
    final LineStationsActivity activity;

    public StopLocalServiceListener(LineStationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.stopService(new Intent(activity, LocalService.class));
        LineStationsActivity.showUpBusDialog(activity);
    }
}
