/*
 * Advances the banner ViewPager by one page and re-posts the fragment's auto-scroll task on the
 * shared handler, so scrolling repeats every five seconds.
 */
package app.ui;

import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;

public final class BannerAutoScrollTask implements Runnable {

    final LifeMarketFragment fragment;
    
    public BannerAutoScrollTask(LifeMarketFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 自动滚动
        int currentPosIndex = LifeMarketFragment.getViewPager(fragment).getCurrentItem();
        // Wraps to the first page after the last: with 4 pages, index 3 gives 3 + 1 >= 4, so page
        // 0 is shown.
        if (currentPosIndex + 1 >= LifeMarketFragment.getViewPager(fragment).getAdapter().getCount()) {
            LifeMarketFragment.getViewPager(fragment).setCurrentItem(0);
        } else {
            LifeMarketFragment.getViewPager(fragment).setCurrentItem(currentPosIndex + 1);
        }
        LifeMarketFragment.handler.postDelayed(fragment.autoScrollTask, 5000L);
    }

}
