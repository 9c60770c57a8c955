/*
 * Updates WriteNewDynamicActivity's remaining-character counter when it receives message 0.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.fragment.circles.WriteNewDynamicActivity;

public final class WriteCounterHandler extends Handler {
  final WriteNewDynamicActivity activity;

  public WriteCounterHandler(WriteNewDynamicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
      case 0:
        // Shows 140 minus the text length. For example, 40 characters shows 100 and 150 shows -10.
        // Other what values only reach super.handleMessage.
        WriteNewDynamicActivity.getLocalTv(activity).setText(""
            + (140 - WriteNewDynamicActivity.getContentEdit(activity).getText().toString().length()));
        break;
    }
    super.handleMessage(paramMessage);
  }
}
