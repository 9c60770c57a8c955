package app.ui;

import android.widget.AbsListView;

import com.cn.selnevan.fragment.newmall.model.MarketActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Loads the next page when the list is scrolled to its last row and no page is loading.
 */
public final class MarketActivityScrollListener implements AbsListView.OnScrollListener {
    final MarketActivity activity;

    public MarketActivityScrollListener(MarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1
                && MarketActivity.isIdle(activity)) {
            MarketActivity.loadProductsFor(activity, PullToRefreshBase.Mode.PULL_FROM_END.toString(),
                    MarketActivity.getParentId(activity), MarketActivity.getChildId(activity),
                    MarketActivity.getTypeId(activity), false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
