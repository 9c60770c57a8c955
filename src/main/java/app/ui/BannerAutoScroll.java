/*
 * Moves the line detail screen's ad pager forward one page, wrapping to the first page after the
 * last. While the activity isn't finishing, it then reposts the task from getAutoScrollTask on
 * mainHandler every 5000 ms.
 */
package app.ui;

import com.cn.selnevan.fragment.line.LineDetailActivity;

public final class BannerAutoScroll
  implements Runnable
{
  final LineDetailActivity activity;

  public BannerAutoScroll(LineDetailActivity paramLineDetailActivity)
  {
    this.activity = paramLineDetailActivity;
  }

  @Override
  public final void run()
  {
    if (!this.activity.isFinishing())
    {
      int i = 1 + LineDetailActivity.getAdPager(this.activity).getCurrentItem();
      // With 3 pages and page 2 showing, i becomes 3, which is not below the count, so the pager
      // goes back to page 0.
      if (i >= LineDetailActivity.getAdPager(this.activity).getAdapter().getCount())
        LineDetailActivity.getAdPager(this.activity).setCurrentItem(0);
      else
        LineDetailActivity.getAdPager(this.activity).setCurrentItem(i);
      if (LineDetailActivity.mainHandler != null)
        LineDetailActivity.mainHandler.postDelayed(LineDetailActivity.getAutoScrollTask(this.activity), 5000L);
    }
  }
}
