/*
 * Runnable that passes the held activity to the static AuthActivity.c, on whatever thread runs it.
 */
package app.ui;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthRefreshRunnable implements Runnable {
    final AuthActivity activity;

    public AuthRefreshRunnable(AuthActivity paramAuthActivity) {
        this.activity = paramAuthActivity;
    }

    public final void run() {
        AuthActivity.c(activity);
    }
}
