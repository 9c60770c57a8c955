/*
 * Drives the home banner's dot indicator, and wraps the pager back to the first page when a drag
 * ends on the last page. The scrolling flag records whether the pager entered the settling state
 * after the latest drag began.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.IndexFragment;

public final class IndexPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{
    final IndexFragment fragment;
    boolean scrolling;

    public IndexPageChangeListener(IndexFragment indexfragment)
    {
        fragment = indexfragment;
        scrolling = false;
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {
        // These are ViewPager scroll states: 0 idle, 1 dragging, 2 settling.
        switch (i)
        {
        case 0: // '\0'
            // Wrap around to the first banner once the last one has settled after a drag
            if (IndexFragment.getBannerPager(fragment).getCurrentItem() == IndexFragment.getBannerPager(fragment).getAdapter().getCount() - 1 && !scrolling)
            {
                // This runs only when the last page is current and no settling state followed the
                // latest drag, which leaves scrolling false.
                IndexFragment.getBannerPager(fragment).setCurrentItem(0, false);
            }
            break;

        case 1: // '\001'
            scrolling = false;
            break;

        case 2: // '\002'
            scrolling = true;
            break;

        default:
            break;
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public final void onPageSelected(int i)
    {
        MyApplication.updateIndicatorDrawables(i, IndexFragment.getDotLayout(fragment), R.drawable.dot_bigselected, R.drawable.dot_normal);
    }
}
