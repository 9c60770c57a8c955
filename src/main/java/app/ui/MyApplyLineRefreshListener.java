/*
 * Pull-to-refresh handler for applied lines that starts a load only while the activity is idle.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.custombus.MyApplyLineActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新列表。
 */
public final class MyApplyLineRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyApplyLineActivity activity;

    public MyApplyLineRefreshListener(MyApplyLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (MyApplyLineActivity.isIdle(activity)) {
            MyApplyLineActivity.loadPage(activity, refreshView.getCurrentMode().toString());
        } else {
            // While a load is running, the indicator is closed at once so it does not stay
            // spinning, and this pull is dropped rather than queued.
            MyApplyLineActivity.getListView(activity).onRefreshComplete();
        }
    }
}
