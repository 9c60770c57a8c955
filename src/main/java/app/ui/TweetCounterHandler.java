/*
 * Updates TweetedPostActivity's remaining-character counter when it receives message 0.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.fragment.circles.TweetedPostActivity;

public final class TweetCounterHandler extends Handler {
  final TweetedPostActivity activity;

  public TweetCounterHandler(TweetedPostActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
      case 0:
        // Shows 140 minus the text length. For example, 25 characters shows 115 and 150 shows -10.
        // Other what values only reach super.handleMessage.
        TweetedPostActivity.getTextNumView(activity).setText(""
            + (140 - TweetedPostActivity.getContentEdit(activity).getText().toString().length()));
        break;
    }
    super.handleMessage(paramMessage);
  }
}
