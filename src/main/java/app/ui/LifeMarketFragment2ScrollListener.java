/*
 * Requests the next page of LifeMarketFragment_2's product list when the user scrolls to the
 * bottom. The scroll-state callback is unused.
 */
package app.ui;

import android.widget.AbsListView;

import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;

public final class LifeMarketFragment2ScrollListener implements AbsListView.OnScrollListener {
    final LifeMarketFragment_2 fragment;

    public LifeMarketFragment2ScrollListener(LifeMarketFragment_2 lifeMarketFragment_2) {
        fragment = lifeMarketFragment_2;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // All conditions must hold: the last row is visible (for example, first 5 plus 5 visible
        // equals 10 total), the need-load flag is set, and at least 10 products are held. With
        // fewer than 10 products, no further page is requested here.
        if (firstVisibleItem + visibleItemCount == totalItemCount && LifeMarketFragment_2.isNeedLoad(fragment) && LifeMarketFragment_2.getProducts(fragment) != null && LifeMarketFragment_2.getProducts(fragment).size() >= 10) {
            LifeMarketFragment_2.loadDataFor(fragment, LifeMarketFragment_2.MODE_LOAD_MORE);
        }
    }
}
