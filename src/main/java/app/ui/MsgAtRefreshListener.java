/*
 * Pull-to-refresh handler for MsgAtActivity that loads a page for the current pull mode only when
 * a reload is allowed.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.circles.MsgAtActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class MsgAtRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
  final MsgAtActivity activity;

  public MsgAtRefreshListener(MsgAtActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(PullToRefreshBase<ListView> view) {
    if (MsgAtActivity.isNeedReload(activity)) {
      MsgAtActivity.loadPage(activity, view.getCurrentMode().toString());
    } else {
      // Ends the refresh indicator at once when no load is started, since no load callback would
      // end it.
      MsgAtActivity.getListView(activity).onRefreshComplete();
    }
  }
}
