/*
 * When run, sets the line detail screen's notice layout to View.GONE (8), hiding it.
 */
package app.ui;

import com.cn.selnevan.fragment.line.LineDetailActivity;

public final class HideViewTask
  implements Runnable
{
  final LineDetailActivity activity;

  public HideViewTask(LineDetailActivity paramLineDetailActivity)
  {
    this.activity = paramLineDetailActivity;
  }

  @Override
  public final void run()
  {
    LineDetailActivity.getNoticeLayout(this.activity).setVisibility(8);
  }
}
