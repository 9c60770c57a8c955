/*
 * When run, sends message -2 to LineDetailActivity.mainHandler. Unlike ScheduleTimeoutTask, it
 * checks only that the handler exists, not the activity's state.
 */
package app.ui;

import com.cn.selnevan.fragment.line.LineDetailActivity;

public final class SendStopMessageTask
  implements Runnable
{
  final LineDetailActivity activity;

  public SendStopMessageTask(LineDetailActivity paramLineDetailActivity)
  {
    this.activity = paramLineDetailActivity;
  }

  @Override
  public final void run()
  {
    if (LineDetailActivity.mainHandler != null)
      LineDetailActivity.mainHandler.sendEmptyMessage(-2);
  }
}
