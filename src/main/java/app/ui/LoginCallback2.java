/*
 * When the Ping An Wi-Fi SDK reports no login, posts a LoginRunnable onto the activity's UI
 * thread.
 */
package app.ui;

import android.app.Activity;

import com.pingan.pinganwifi.LoginCallBack;

final class LoginCallback2 implements LoginCallBack {
    LoginCallback2(Activity activity) {
        this.activity = activity;
    }

    public final void onNotLogin() {
        this.activity.runOnUiThread(new LoginRunnable(this, this.activity));
    }

    private final Activity activity;
}
