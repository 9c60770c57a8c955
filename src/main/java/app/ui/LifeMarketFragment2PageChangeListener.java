/*
 * Keeps LifeMarketFragment_2's banner dot row in step with its pager. When a page is selected, the
 * position, the dot row, and the selected and normal dot drawables are passed to
 * MyApplication.updateIndicatorDrawables. The scroll and state callbacks are left empty.
 */
package app.ui;

import android.support.v4.view.ViewPager;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;

public final class LifeMarketFragment2PageChangeListener implements ViewPager.OnPageChangeListener {
    final LifeMarketFragment_2 fragment;

    public LifeMarketFragment2PageChangeListener(LifeMarketFragment_2 lifeMarketFragment_2) {
        fragment = lifeMarketFragment_2;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int position) {
        MyApplication.updateIndicatorDrawables(position, LifeMarketFragment_2.getDotLayout(fragment), R.drawable.dot_bigselected, R.drawable.dot_normal);
    }
}
