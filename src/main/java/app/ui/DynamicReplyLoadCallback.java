/*
 * Applies a page of replies to DynamicContentActivity. While the activity is not finishing, it
 * clears loading, hides the list header, ends the refresh and updates the list and adapter.
 * enableLoad is called in every case, even when the activity is finishing.
 */
package app.ui;

import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.DynamicReplyBean;

import java.util.ArrayList;

public final class DynamicReplyLoadCallback implements BusApiClient.ReplyCallback {
  final DynamicContentActivity activity;

  private final String type;

  public DynamicReplyLoadCallback(final DynamicContentActivity activity,final  String type) {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public final void onReplies(final ArrayList<DynamicReplyBean> replies) {
    if (!activity.isFinishing()) {
      activity.setLoading(false);
      DynamicContentActivity.getReplyListView(activity).showHeader(false);
      DynamicContentActivity.getReplyListView(activity).onRefreshComplete();
      // A null or empty page leaves the list and adapter untouched, so a refresh that returns
      // nothing keeps the old replies.
      if (replies != null && !replies.isEmpty()) {
        // A load-more page appends to the list, creating it if needed. Any other type replaces it.
        if (DynamicContentActivity.TYPE_LOAD_MORE.equals(type)) {
          if (DynamicContentActivity.getReplyList(activity) == null) {
            DynamicContentActivity.setReplyList(activity,new ArrayList<DynamicReplyBean>());
          }
          DynamicContentActivity.getReplyList(activity).addAll(replies);
        } else {
          DynamicContentActivity.setReplyList(activity,replies);
        }
        // Re-pointing the adapter covers the replace case, where the activity now holds a
        // different list object.
        DynamicContentActivity.getReplyAdapter(activity).replies = DynamicContentActivity.getReplyList(activity);
        DynamicContentActivity.getReplyAdapter(activity).notifyDataSetChanged();
      }
    }
    DynamicContentActivity.enableLoad(activity);
  }
}
