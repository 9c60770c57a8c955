/*
 * Pull-to-refresh handler for CircleTopicActivity that loads topics only while isFirstLoad is
 * true, passing the current refresh mode name as the load type.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.circles.CircleTopicActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class CircleTopicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
  final CircleTopicActivity activity;

  public CircleTopicRefreshListener(final CircleTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(final PullToRefreshBase<ListView> refreshView) {
    if (CircleTopicActivity.isFirstLoad(activity)) {
      CircleTopicActivity.loadTopics(activity,refreshView.getCurrentMode().toString(), CircleTopicActivity.getKeyword(activity));
    } else {
      // Without this call the refresh would stay in progress when no load is started.
      CircleTopicActivity.getListView(activity).onRefreshComplete();
    }
  }
}
