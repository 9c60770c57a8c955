/*
 * Auto-scroll step for LifeMarketFragment_2's banner pager. Each run advances one page, wraps to
 * the first page after the last, and reposts autoScrollTask on the shared handler, so scrolling
 * continues every 5000 ms.
 */
package app.ui;

import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;

public final class LifeMarketFragment2BannerTask implements Runnable {
    final LifeMarketFragment_2 fragment;

    public LifeMarketFragment2BannerTask(LifeMarketFragment_2 lifeMarketFragment_2) {
        fragment = lifeMarketFragment_2;
    }

    @Override
    public final void run() {
        int currentItem = LifeMarketFragment_2.getViewPager(fragment).getCurrentItem();
        // With 3 pages, current item 2 gives 3 >= 3, so the pager wraps to 0. Items 0 and 1 move
        // one page forward.
        if (currentItem + 1 >= LifeMarketFragment_2.getViewPager(fragment).getAdapter().getCount()) {
            LifeMarketFragment_2.getViewPager(fragment).setCurrentItem(0);
        } else {
            LifeMarketFragment_2.getViewPager(fragment).setCurrentItem(currentItem + 1);
        }
        LifeMarketFragment_2.handler.postDelayed(fragment.autoScrollTask, 5000);
    }
}
