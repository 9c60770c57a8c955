/*
 * Pull-to-refresh handler for the reply list: while isCanLoad is true it requests replies with the
 * current mode name as type, otherwise it just ends the refresh state.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class DynamicContentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
  final DynamicContentActivity activity;

  public DynamicContentRefreshListener(final DynamicContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(final PullToRefreshBase<ListView> refreshView) {
    if (DynamicContentActivity.isCanLoad(activity)) {
      DynamicContentActivity.requestReplies(activity,refreshView.getCurrentMode().toString());
    } else {
      DynamicContentActivity.getReplyListView(activity).onRefreshComplete();
    }
  }
}
