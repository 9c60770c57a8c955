package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.rob.RobAwardListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads the winners list, pull up loads its next page.
 */
public final class RobAwardRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final RobAwardListActivity activity;

    public RobAwardRefreshListener(RobAwardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        RobAwardListActivity.requestAwards(activity, refreshView.getCurrentMode().toString());
    }
}
