/*
 * Pull-to-refresh handler for PostPrisedListActivity that loads a page for the current pull mode
 * only when a reload is allowed.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.circles.PostPrisedListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class PostPrisedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
  final PostPrisedListActivity activity;

  public PostPrisedRefreshListener(PostPrisedListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(PullToRefreshBase<ListView> view) {
    if (PostPrisedListActivity.isNeedReload(activity)) {
      PostPrisedListActivity.loadPage(activity, view.getCurrentMode().toString());
    } else {
      // Ends the refresh indicator at once when no load is started, since no load callback would
      // end it.
      PostPrisedListActivity.getListView(activity).onRefreshComplete();
    }
  }
}
