/*
 * Runnable that calls the static AuthActivity.b with the activity given at construction, on
 * whatever thread runs it.
 */
package app.ui;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthCallbackRunnable implements Runnable {
    final AuthActivity activity;

    public AuthCallbackRunnable(AuthActivity paramAuthActivity) {
        this.activity = paramAuthActivity;
    }

    public final void run() {
        AuthActivity.b(this.activity);
    }
}
