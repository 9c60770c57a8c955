/*
 * Page-change listener for the fragment's banner pager; only page selection is handled, scroll
 * events are ignored.
 */
package app.ui;

import android.support.v4.view.ViewPager;

import com.cn.selnevan.njlife.NewsCategoryFragmentNew;

public final class NewsCategoryPageListener implements ViewPager.OnPageChangeListener {

    final NewsCategoryFragmentNew fragment;

    public NewsCategoryPageListener(NewsCategoryFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public final void onPageSelected(int index) {
        // Sends empty message -1 to the fragment's handler before moving the indicator dots to the
        // selected page index.
        NewsCategoryFragmentNew.getHandler(this.fragment).sendEmptyMessage(-1);
        NewsCategoryFragmentNew.updateDots(index, NewsCategoryFragmentNew.getDotLayout(this.fragment));
    }
}
