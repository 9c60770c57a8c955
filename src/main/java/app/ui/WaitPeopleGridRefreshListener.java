/*
 * Pull-to-refresh handler for the wait-people grid: it reloads through
 * WaitPeopleActivity.reloadWaitList, and the pull stays open until onRefreshComplete is called, as
 * WaitPeopleCallback does.
 */
package app.ui;

import android.widget.GridView;

import com.cn.selnevan.fragment.station.WaitPeopleActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class WaitPeopleGridRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {

    public WaitPeopleGridRefreshListener(WaitPeopleActivity waitpeopleactivity) {
        activity = waitpeopleactivity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<GridView> pulltorefreshbase) {
        pulltorefreshbase.getCurrentMode().toString();
        WaitPeopleActivity.reloadWaitList(activity);
    }

    final WaitPeopleActivity activity;
}
