/*
 * Dialog button handler that stops LocalService and sets the down alarm label back to its default
 * text. The button index is ignored, so every button wired to it does the same.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.service.LocalService;

public final class StopDownAlarmClick
  implements DialogInterface.OnClickListener
{
  final LineDetailActivity activity;

  public StopDownAlarmClick(LineDetailActivity paramLineDetailActivity)
  {
    this.activity = paramLineDetailActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.stopService(new Intent(this.activity, LocalService.class));
    LineDetailActivity.getDownAlarmText(this.activity).setText(R.string.down_alarm);
  }
}
