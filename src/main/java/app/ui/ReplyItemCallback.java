/*
 * On a reply click, builds a ReplyMorePopup from the post bean's userId and the reply's userId,
 * stores it as the activity's share panel and shows it at the bottom centre.
 */
package app.ui;

import android.view.Gravity;

import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.DynamicReplyBean;

public final class ReplyItemCallback implements ReplyListAdapter2.OnReplyClickListener {
  final DynamicContentActivity activity;

  public ReplyItemCallback(final DynamicContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onReplyClick(final DynamicReplyBean reply) {
    // No popup appears until the post bean has loaded, since its userId is needed.
    if (DynamicContentActivity.getDynamicBean(activity) != null) {
      DynamicContentActivity.setSharePanel(activity, new ReplyMorePopup(activity, DynamicContentActivity
          .getDynamicBean(activity).userId, reply.userId, new ReplyPopupClickListener(this, reply)));
      DynamicContentActivity.getSharePanel(activity)
              .showAtLocation(DynamicContentActivity.getBottomPrisedNumText(activity),
                      Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
  }
}
