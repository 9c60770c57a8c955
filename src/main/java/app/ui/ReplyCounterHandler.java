/*
 * Handler for DyanmicReplyActivity that, on message 0, writes the remaining character count of the
 * reply box into the counter view.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.fragment.circles.DyanmicReplyActivity;

public final class ReplyCounterHandler extends Handler {
  final DyanmicReplyActivity activity;

  public ReplyCounterHandler(final DyanmicReplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(final Message msg) {
    switch (msg.what) {
      case 0:
        // Shows how many of the 140 characters are left
        DyanmicReplyActivity.getTextNumTextView(activity)
            .setText(140 - DyanmicReplyActivity.getContentEditText(activity).getText().toString().length() + "");
        break;
    }
    super.handleMessage(msg);
  }
}
