package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.newmall.model.MarketActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for MarketActivity.
 */
public final class MarketActivityRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MarketActivity activity;

    public MarketActivityRefreshListener(MarketActivity marketActivity) {
        activity = marketActivity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (MarketActivity.isIdle(activity)) {
            // A refresh reuses the current category and filter, so they survive the reload.
            MarketActivity.loadProductsFor(activity, refreshView.getCurrentMode().toString(), MarketActivity.getParentId(activity), MarketActivity.getChildId(activity), MarketActivity.getTypeId(activity), true);
        } else {
            // While a page is still loading, the pull just ends so the indicator does not stay
            // visible.
            refreshView.onRefreshComplete();
        }
    }
}
