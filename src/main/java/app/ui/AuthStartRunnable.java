/*
 * Runnable form of the AuthActivity.a call; it runs on the caller's or poster's thread, unlike
 * AuthWorkerThread, which gives it a thread of its own.
 */
package app.ui;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthStartRunnable implements Runnable{
    final AuthActivity activity;

    public AuthStartRunnable(AuthActivity paramAuthActivity) {
        this.activity = paramAuthActivity;
    }

    public final void run() {
        AuthActivity.a(this.activity);
    }
}
