/*
 * Requests the next page of LifeMarketFragment's product list when the user scrolls to the bottom.
 * The scroll-state callback is unused.
 */
package app.ui;

import android.widget.AbsListView;

import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;

public final class LifeMarketScrollListener implements AbsListView.OnScrollListener {
    final LifeMarketFragment fragment;

    public LifeMarketScrollListener(LifeMarketFragment lifeMarketFragment) {
        fragment = lifeMarketFragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // All conditions must hold: the last row is visible (for example, first 5 plus 5 visible
        // equals 10 total), the isFromCache check passes, and at least 10 products are held. With
        // fewer than 10 products, no further page is requested here.
        if (firstVisibleItem + visibleItemCount == totalItemCount && LifeMarketFragment.isFromCache(fragment) && LifeMarketFragment.getProducts(fragment) != null && LifeMarketFragment.getProducts(fragment).size() >= 10) {
            LifeMarketFragment.loadData(fragment, LifeMarketFragment.MODE_LOAD_MORE);
        }
    }
}
