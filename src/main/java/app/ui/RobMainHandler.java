/*
 * Updates the main snatch screen from posted messages. what 1000 shows message.obj in the
 * free-count text. what -201 shows MyApplication.zoomFactor in the integral text without a
 * trailing ".0". Any other what only reaches the base Handler.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.rob.RobMainActivity;

public final class RobMainHandler extends Handler {
    final RobMainActivity activity;

    public RobMainHandler(RobMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1000:
                // For what 1000, message.obj must be non-null because toString is called on it.
                RobMainActivity.getFreeNumText(this.activity).setText(message.obj.toString());
                break;
            case -201:
                String s = new StringBuilder(String.valueOf(MyApplication.zoomFactor)).toString();
                // Whole values lose their ".0", for example 25.0 shows as "25", while 12.5 is
                // shown unchanged.
                if (s.endsWith(".0")) {
                    s = s.replace(".0", "");
                }
                RobMainActivity.getIntegralText(this.activity).setText(s);
                break;
        }
        super.handleMessage(message);
    }
}
