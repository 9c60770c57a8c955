package app.ui;

import android.widget.ListView;

import com.cn.selnevan.personalcenter.userinfo.MyInvoteFriendAcitivty;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down reloads the first page, pulling up loads the next one; a pull while a request
 * runs only ends the indicator.
 */
public final class InviteFriendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyInvoteFriendAcitivty activity;

    public InviteFriendRefreshListener(MyInvoteFriendAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (MyInvoteFriendAcitivty.isCanRequest(activity)) {
            MyInvoteFriendAcitivty.loadPage(activity, refreshView.getCurrentMode().toString());
        } else {
            MyInvoteFriendAcitivty.getListView(activity).onRefreshComplete();
        }
    }
}
