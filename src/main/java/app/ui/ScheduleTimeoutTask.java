/*
 * When run, sends message 301 to LineDetailActivity.mainHandler. It does so only while the
 * activity is neither paused nor finishing and the handler exists, so a late run after the screen
 * is left sends nothing.
 */
package app.ui;

import com.cn.selnevan.fragment.line.LineDetailActivity;

public final class ScheduleTimeoutTask
  implements Runnable
{
  final LineDetailActivity activity;

  public ScheduleTimeoutTask(LineDetailActivity paramLineDetailActivity)
  {
    this.activity = paramLineDetailActivity;
  }

  @Override
  public final void run()
  {
    if ((!LineDetailActivity.isPaused(this.activity)) && (!this.activity.isFinishing()) && (LineDetailActivity.mainHandler != null))
      LineDetailActivity.mainHandler.sendEmptyMessage(301);
  }
}
