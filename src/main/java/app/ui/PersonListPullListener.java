package app.ui;

import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailPersonListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class PersonListPullListener implements PullToRefreshBase.OnRefreshListener2 {
    public PersonListPullListener(StreetsViewsDetailPersonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.requestPage(null);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.requestPage(StreetsViewsDetailPersonListActivity.loadMoreKey);
    }
    final StreetsViewsDetailPersonListActivity activity;
}
