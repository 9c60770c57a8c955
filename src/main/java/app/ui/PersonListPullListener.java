/*
 * Maps the two pull gestures to page requests. Pulling down passes a null load type and pulling up
 * passes loadMoreKey, which are the two cases PersonListLoadCallback tells apart.
 */
package app.ui;

import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailPersonListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class PersonListPullListener implements PullToRefreshBase.OnRefreshListener2 {
    public PersonListPullListener(StreetsViewsDetailPersonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
        StreetsViewsDetailPersonListActivity.requestPage(activity, null);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
        StreetsViewsDetailPersonListActivity.requestPage(activity, StreetsViewsDetailPersonListActivity.loadMoreKey);
    }
    final StreetsViewsDetailPersonListActivity activity;
}
