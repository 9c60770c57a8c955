package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.rob.MyRobHistoryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads my snatch history, pull up loads its next page.
 */
public final class RobHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyRobHistoryActivity activity;

    public RobHistoryRefreshListener(MyRobHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        MyRobHistoryActivity.requestHistory(activity, refreshView.getCurrentMode().toString());
    }
}
