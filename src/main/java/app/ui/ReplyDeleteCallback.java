/*
 * Handles the result of deleting one reply. On success it lowers the reply counter, updates both
 * count labels, removes the reply, refreshes the adapter and toasts delete_ok. Failure toasts the
 * server message or delete_no.
 */
package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.DynamicReplyBean;

public final class ReplyDeleteCallback implements BusApiClient.DeleteCallback {
  final DynamicContentActivity activity;
  private final DynamicReplyBean reply;

  public ReplyDeleteCallback(final DynamicContentActivity activity,final  DynamicReplyBean reply) {
    this.activity = activity;
    this.reply = reply;
  }

  @Override
  public final void onResult(final int code, final String message) {
    activity.setLoading(false);
    if (code == 0) {
      DynamicContentActivity.setReplyIndex(activity, DynamicContentActivity.getReplyIndex(activity) - 1);
      // The count is clamped at 0, so deleting when the index is already 0 keeps it at 0 rather
      // than showing -1.
      if (DynamicContentActivity.getReplyIndex(activity) < 0) {
        DynamicContentActivity.setReplyIndex(activity,0);
      }
      DynamicContentActivity.getReplyNumText(activity).setText(DynamicContentActivity.getReplyIndex(activity) + "");
      DynamicContentActivity.getAllReplyNumText(activity).setText(DynamicContentActivity.getReplyIndex(activity) + "");
      // remove matches by equals, so the reply given at construction must be the listed object or
      // equal to it.
      DynamicContentActivity.getReplyList(activity).remove(reply);
      DynamicContentActivity.getReplyAdapter(activity).notifyDataSetChanged();
      Toast.makeText(activity, R.string.delete_ok, Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(activity, StringUtils.isValid(message) ? message : activity.getString(R.string.delete_no),
          Toast.LENGTH_SHORT)
          .show();
    }
  }
}
