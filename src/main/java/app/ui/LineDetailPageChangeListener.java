/*
 * Wraps the advert pager back to its first page and keeps the dot indicator in step with the
 * selected page.
 */
package app.ui;

import android.support.v4.view.ViewPager;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineDetailActivity;

public final class LineDetailPageChangeListener implements ViewPager.OnPageChangeListener
{
	final LineDetailActivity activity;
	/**
	 * Set true by a SETTLING state and false again when the next drag starts.
	 */
	boolean autoScrolling;

	public LineDetailPageChangeListener(LineDetailActivity activity)
	{
		this.activity = activity;
		this.autoScrolling = false;
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
		switch (state)
		{
			case ViewPager.SCROLL_STATE_DRAGGING:
				autoScrolling = false;
				break;
			case ViewPager.SCROLL_STATE_IDLE:
				// Jumps to page 0 only when the pager comes to rest on its last page with no
				// settling since the drag began, e.g. with 5 pages, idle on item 4 returns to item
				// 0.
				if (LineDetailActivity.getAdPager(this.activity).getCurrentItem() == LineDetailActivity.getAdPager(this.activity).getAdapter().getCount() - 1 && !autoScrolling)
				{
					LineDetailActivity.getAdPager(this.activity).setCurrentItem(0);
				}
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				autoScrolling = true;
				break;
		}
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public final void onPageSelected(int index)
	{
		MyApplication.updateIndicatorDrawables(index, LineDetailActivity.getDotLayout(this.activity), R.drawable.dot_bigselected, R.drawable.dot_normal);
	}
}
