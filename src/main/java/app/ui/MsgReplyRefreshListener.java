/*
 * Pull-to-refresh handler for MsgReplyActivity that loads a page for the current pull mode only
 * when a reload is allowed.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.circles.MsgReplyActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class MsgReplyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
  final MsgReplyActivity activity;

  public MsgReplyRefreshListener(MsgReplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(PullToRefreshBase<ListView> view) {
    if (MsgReplyActivity.isNeedReload(activity)) {
      MsgReplyActivity.loadPage(activity, view.getCurrentMode().toString());
    } else {
      // Ends the refresh indicator at once when no load is started, since no load callback would
      // end it.
      MsgReplyActivity.getListView(activity).onRefreshComplete();
    }
  }
}
