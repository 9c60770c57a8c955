/*
 * Pull-to-refresh handler for purchased tickets that requests a page only while isLoadMoreEnabled
 * is true.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.custombus.MyBuyTiketActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新。
 */
public final class MyBuyTicketRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyBuyTiketActivity activity;

    public MyBuyTicketRefreshListener(MyBuyTiketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (MyBuyTiketActivity.isLoadMoreEnabled(activity)) {
            MyBuyTiketActivity.requestPage(activity, refreshView.getCurrentMode().toString());
        } else {
            // No request is made on this path, so the indicator is ended here rather than left
            // spinning.
            MyBuyTiketActivity.getListView(activity).onRefreshComplete();
        }
    }
}
