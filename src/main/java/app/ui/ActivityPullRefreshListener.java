/*
 * Forwards pull-to-refresh gestures on the reply list to loadReplies, using the current pull mode
 * as the load type and false as the third argument.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class ActivityPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    public ActivityPullRefreshListener(StreetsViewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Mode.toString gives the enum constant's name, for example PULL_FROM_END, and that string
        // is what loadReplies receives as the load type.
        StreetsViewsDetailActivity.loadReplies(activity, refreshView.getCurrentMode().toString(), false);
    }
    final StreetsViewsDetailActivity activity;
}
