/*
 * Handler tied to the temporary web activity. It overrides no message handling, so it only keeps
 * the activity reference.
 */
package app.ui;

import android.os.Handler;

import com.cn.selnevan.fragment.web.TempWebviewActivity;

public final class TempWebHandler extends Handler {
	final TempWebviewActivity activity;

    public TempWebHandler(TempWebviewActivity a) {
        this.activity = a;
    }
}
