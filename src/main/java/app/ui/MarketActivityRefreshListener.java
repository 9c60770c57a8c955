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
        if (MarketActivity.isLoadEnabled(activity)) {
            // A refresh reuses the current category, sort type and keyword, so the filters survive
            // the reload.
            MarketActivity.loadData(activity, refreshView.getCurrentMode().toString(), MarketActivity.getCategoryId(activity), MarketActivity.getSortType(activity), MarketActivity.getKeyword(activity), true);
        } else {
            // With loading disabled, only the header is hidden so the refresh indicator does not
            // stay visible.
            MarketActivity.getListView(activity).showHeader(false);
        }
    }
}
