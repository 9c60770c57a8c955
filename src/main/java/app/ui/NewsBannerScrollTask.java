/*
 * Advances the fragment's ad pager by one page, wrapping to the first page after the last, then
 * posts the fragment's autoScrollTask again after 5000 ms.
 */
package app.ui;

import com.cn.selnevan.njlife.NewsCategoryFragmentNew;
import com.cn.selnevan.view.MyChildViewPager;

/**
 * 自动滚动广告
 */
public final class NewsBannerScrollTask implements Runnable {

    final NewsCategoryFragmentNew fragment;

    public NewsBannerScrollTask(NewsCategoryFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // With no adapter or only one page nothing moves and nothing is re-posted, so the scroll
        // chain stops here.
        if (NewsCategoryFragmentNew.getAdViewPager(fragment).getAdapter() != null
                && NewsCategoryFragmentNew.getAdViewPager(fragment).getAdapter().getCount() > 1) {
            int i = NewsCategoryFragmentNew.getAdViewPager(fragment).getCurrentItem();
            int j = i + 1;
            // Example: 3 pages at index 2 gives 3, which is not below 3, so it wraps to 0.
            if (j >= NewsCategoryFragmentNew.getAdViewPager(fragment).getAdapter().getCount()) {
                NewsCategoryFragmentNew.getAdViewPager(fragment).setCurrentItem(0);
            }else {
                MyChildViewPager pager = NewsCategoryFragmentNew.getAdViewPager(fragment);
                pager.setCurrentItem(++i);
            }
            NewsCategoryFragmentNew.getHandler(fragment).postDelayed(fragment.autoScrollTask, 5000L);
        }
    }
}
