/*
 * Pull-to-refresh handler for the friend list of CallFriendActivity, which it reaches through the
 * activity's static accessors.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.circles.CallFriendActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class CallFriendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public CallFriendRefreshListener(CallFriendActivity activity){
        this.activity = activity;
    }

    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        boolean isFirst;
        isFirst = CallFriendActivity.isFirstLoad(this.activity);
        // A refresh fetches friends, passing the string form of the current pull mode and the
        // current keyword, only while the activity reports its first load. Otherwise the spinner
        // is stopped at once so the list does not stay in the refreshing state.
        if (isFirst == true) {
            PullToRefreshBase.Mode mode = refreshView.getCurrentMode();
            String str = CallFriendActivity.getKeyword(this.activity);
            CallFriendActivity.loadFriends(this.activity, mode.toString(), str);
            return;
        }
        CallFriendActivity.getListView(this.activity).onRefreshComplete();
    }

    final CallFriendActivity activity;
}
