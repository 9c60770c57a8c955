/*
 * Moves the home banner pager forward one page on each run and wraps to the first page after the
 * last. It then schedules itself again on the fragment's static handler.
 */
package app.ui;

import android.support.v4.view.ViewPager;

import com.cn.selnevan.fragment.IndexFragment;

public final class IndexAutoScrollRunnable
    implements Runnable
{
    final IndexFragment owner;

    public IndexAutoScrollRunnable(IndexFragment indexfragment)
    {
        owner = indexfragment;
    }

    @Override
    public final void run()
    {
        int i = IndexFragment.getBannerPager(owner).getCurrentItem();
        // With 4 pages, current item 3 gives 3+1 >= 4, so the pager jumps to 0 without animation;
        // any other item animates to the next page.
        if (i + 1 >= IndexFragment.getBannerPager(owner).getAdapter().getCount())
        {
            IndexFragment.getBannerPager(owner).setCurrentItem(0, false);
        } else
        {
            ViewPager viewpager = IndexFragment.getBannerPager(owner);
            int j = i + 1;
            viewpager.setCurrentItem(j);
        }
        // Reposts itself every 5000 ms until it is removed from handler.
        IndexFragment.handler.postDelayed(IndexFragment.getScrollTask(owner), 5000L);
    }
}
