/*
 * Pull-to-refresh handler for LifeMarketFragment's list. A load runs only when the fragment's
 * isFromCache check passes, and it uses the pull's current mode string as the load mode.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class LifeMarketRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LifeMarketFragment fragment;

    public LifeMarketRefreshListener(LifeMarketFragment lifeMarketFragment) {
        fragment = lifeMarketFragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (LifeMarketFragment.isFromCache(fragment)) {
            LifeMarketFragment.loadData(fragment, refreshView.getCurrentMode().toString());
            return;
        }
        // Without a load, only the header is hidden, so the pull indicator does not stay on
        // screen.
        LifeMarketFragment.getListView(fragment).showHeader(false);
    }
}
