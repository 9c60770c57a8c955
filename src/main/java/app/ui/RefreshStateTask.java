/*
 * When run, scrolls the line detail screen to the current station. It does nothing until a current
 * station is set.
 */
package app.ui;

import com.cn.selnevan.fragment.line.LineDetailActivity;

public final class RefreshStateTask
  implements Runnable
{
  final LineDetailActivity activity;

  public RefreshStateTask(LineDetailActivity paramLineDetailActivity)
  {
    this.activity = paramLineDetailActivity;
  }

  @Override
  public final void run()
  {
    if (LineDetailActivity.getCurrentStation(this.activity) != null)
    {
      LineDetailActivity localLineDetailActivity = this.activity;
      LineDetailActivity.getBaseInfoLayout(this.activity).isShown();
      LineDetailActivity.scrollToStation(localLineDetailActivity);
    }
  }
}
