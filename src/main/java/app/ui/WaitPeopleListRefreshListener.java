/*
 * Pull-to-refresh handler for the wait-people list: it reloads through
 * WaitPeopleActivity.reloadWaitList, the same path the grid's handler uses, and the pull ends on
 * onRefreshComplete.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.station.WaitPeopleActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class WaitPeopleListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    public WaitPeopleListRefreshListener(WaitPeopleActivity waitpeopleactivity) {
        activity = waitpeopleactivity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        pulltorefreshbase.getCurrentMode().toString();
        WaitPeopleActivity.reloadWaitList(activity);
    }

    final WaitPeopleActivity activity;
}
