/*
 * Pull-to-refresh handler for MsgPrisedActivity that loads a page for the current pull mode only
 * when a reload is allowed.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.circles.MsgPrisedActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class MsgPrisedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
  final MsgPrisedActivity activity;

  public MsgPrisedRefreshListener(MsgPrisedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(PullToRefreshBase<ListView> view) {
    if (MsgPrisedActivity.isNeedReload(activity)) {
      MsgPrisedActivity.loadPage(activity, view.getCurrentMode().toString());
    } else {
      // Ends the refresh indicator at once when no load is started, since no load callback would
      // end it.
      MsgPrisedActivity.getListView(activity).onRefreshComplete();
    }
  }
}
