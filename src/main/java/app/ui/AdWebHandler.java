/*
 * Handler for the third-party ad web activity: message 1 makes the activity go back, but only when
 * isApk is set. Every other message is ignored.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.fragment.web.ThirdAdWebviewActivity;

public final class AdWebHandler extends Handler {

	final ThirdAdWebviewActivity activity;

    public AdWebHandler(ThirdAdWebviewActivity a) {
        this.activity = a;
    }

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
            if (activity.isApk) {
                activity.onBackPressed();
			}
			break;
		default:
			break;
		}
		// The base handleMessage still runs after every message, whatever its what value.
		super.handleMessage(msg);
	}
}
