/*
 * Runs on the UI thread to start the Ping An Wi-Fi login through AppGlobal, then reports action
 * code 14 to the BondsService singleton for the activity.
 */
package app.ui;

import android.app.Activity;

import com.pingan.pinganwifi.AppGlobal;

final class LoginRunnable implements Runnable {
    LoginRunnable(LoginCallback2 loginCallback2, Activity activity) {
        this.loginCallback = loginCallback2;
        this.activity = activity;
    }

    public final void run() {
        AppGlobal.getInstance().loginPAWiFi();
        BondsService.InstanceHolder.getInstance().reportAction(this.activity, 14);
    }

    final LoginCallback2 loginCallback;
    private final Activity activity;
}
