/*
 * Runnable that calls AuthActivity.i and then AuthActivity.b on the held activity, always in that
 * order and on the running thread.
 */
package app.ui;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthInitRunnable implements Runnable {
    final AuthActivity activity;

    public AuthInitRunnable(AuthActivity paramAuthActivity) {
        this.activity = paramAuthActivity;
    }

    public final void run() {
        AuthActivity.i(this.activity);
        AuthActivity.b(this.activity);
    }
}
