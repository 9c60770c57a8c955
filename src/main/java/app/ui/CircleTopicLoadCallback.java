/*
 * Finishes a topic load for CircleTopicActivity: it stops loading and the refresh animation,
 * merges or swaps the topic list and rebinds the adapter. It shows a short no-result toast when
 * the list ends up null or empty, then calls resetFirstLoad.
 */
package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.CircleTopicActivity;
import com.cn.selnevan.model.BusBBSBean;

import java.util.ArrayList;

/**
 * Applies a loaded topic page: a TYPE_LOAD_MORE result is appended, and any other type replaces the
 * list.
 */
public final class CircleTopicLoadCallback implements BusApiClient.BarsCallback {
  final CircleTopicActivity activity;
  private final String type;

  public CircleTopicLoadCallback(final CircleTopicActivity activity,final String type) {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public final void onBars(final ArrayList<BusBBSBean> topics) {
    activity.setLoading(false);
    CircleTopicActivity.getListView(activity).onRefreshComplete();
    if (CircleTopicActivity.TYPE_LOAD_MORE.equals(type)) {
      // A null or empty load-more page changes nothing, so the existing topics stay; a missing
      // list is created before addAll.
      if (topics != null && !topics.isEmpty()) {
        if (CircleTopicActivity.getTopics(activity) == null) {
          CircleTopicActivity.setTopics(activity,new ArrayList<BusBBSBean>());
        }
        CircleTopicActivity.getTopics(activity).addAll(topics);
      }
    } else {
      CircleTopicActivity.setTopics(activity,topics);
    }
    // Reassigning the adapter's list is needed after a replace, since the adapter would otherwise
    // keep the old list object.
    CircleTopicActivity.getAdapter(activity).topics = CircleTopicActivity.getTopics(activity);
    CircleTopicActivity.getAdapter(activity).notifyDataSetChanged();
    if (CircleTopicActivity.getTopics(activity) == null || CircleTopicActivity.getTopics(activity).isEmpty()) {
      Toast.makeText(activity,R.string.no_search_result, Toast.LENGTH_SHORT).show();
    }
    CircleTopicActivity.resetFirstLoad(activity);
  }
}
