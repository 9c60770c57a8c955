/*
 * Handles taps inside the reply popup by dismissing the shared panel, then, by the tapped view's
 * id, replying to the reply given at construction, showing a hasreport toast, or deleting that
 * reply.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.DynamicReplyBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ReplyPopupClickListener implements View.OnClickListener {
  final ReplyItemCallback outer;
  private final DynamicReplyBean reply;

  ReplyPopupClickListener(ReplyItemCallback outer, final DynamicReplyBean reply) {
    this.outer = outer;
    this.reply = reply;
  }

  @Override
  public final void onClick(final View v) {
    NBSEventTrace.onClickEvent(v);
    // The panel is dismissed before the switch so it closes even for ids that match no case.
    DynamicContentActivity.getSharePanel(this.outer.activity).dismiss();
    switch (v.getId()) {
      case R.id.reply_textview:
        DynamicContentActivity.replyToComment(this.outer.activity, reply);
        break;
      case R.id.forward_textview:
        Toast.makeText(this.outer.activity, R.string.hasreport, Toast.LENGTH_SHORT).show();
        break;
      case R.id.delete_textview:
        DynamicContentActivity.deleteReply(this.outer.activity, reply);
        break;
    }

  }
}
