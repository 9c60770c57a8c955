/*
 * Starts a coupon order load on pull-to-refresh, passing the pull mode's string form as the
 * status, but only while the fragment is idle.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.newmall.model.CouponsFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class CouponsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CouponsFragment fragment;
    
    public CouponsRefreshListener(CouponsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (CouponsFragment.isIdle(fragment)) {
            CouponsFragment.loadOrders(fragment, refreshView.getCurrentMode().toString());
        } else {
            CouponsFragment.getListView(fragment).onRefreshComplete();
            CouponsFragment.getListView(fragment).showHeader(false);
        }
    }

}
