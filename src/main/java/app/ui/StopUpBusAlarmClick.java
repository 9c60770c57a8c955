/*
 * Dialog button handler that stops UpBusAlarmService and sets the up-bus alarm label back to its
 * default text. Which button was pressed makes no difference, because the index is ignored.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.service.UpBusAlarmService;

public final class StopUpBusAlarmClick
  implements DialogInterface.OnClickListener
{
  final LineDetailActivity activity;

  public StopUpBusAlarmClick(LineDetailActivity paramLineDetailActivity)
  {
    this.activity = paramLineDetailActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.stopService(new Intent(this.activity, UpBusAlarmService.class));
    LineDetailActivity.getUpAlarmText(this.activity).setText(R.string.upbus_alarm);
  }
}
