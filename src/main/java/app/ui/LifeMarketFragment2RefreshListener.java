/*
 * Pull-to-refresh handler for LifeMarketFragment_2's list. When the need-load flag allows it, the
 * pull's current mode string becomes the load mode, so LifeMarketFragment2ProductCallback replaces
 * the list for any mode other than MODE_LOAD_MORE.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment_2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class LifeMarketFragment2RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LifeMarketFragment_2 fragment;

    public LifeMarketFragment2RefreshListener(LifeMarketFragment_2 lifeMarketFragment_2) {
        fragment = lifeMarketFragment_2;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (LifeMarketFragment_2.isNeedLoad(fragment)) {
            LifeMarketFragment_2.loadDataFor(fragment, refreshView.getCurrentMode().toString());
            return;
        }
        // Without a load, only the header is hidden, so the pull indicator does not stay on
        // screen.
        LifeMarketFragment_2.getListView(fragment).showHeader(false);
    }
}
