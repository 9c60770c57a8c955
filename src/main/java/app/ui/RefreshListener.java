package app.ui;

import com.cn.selnevan.fragment.streetviews.StreetsEventsActivity;
import com.etsy.android.grid.StaggeredGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull on the event page's grid: the pull mode becomes the page request type (pull down
 * reloads page 1, pull up loads the next page).
 */
public final class RefreshListener implements PullToRefreshBase.OnRefreshListener<StaggeredGridView> {
    final StreetsEventsActivity activity;

    public RefreshListener(StreetsEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
        StreetsEventsActivity.requestPageFor(activity, refreshView.getCurrentMode().toString());
    }
}
