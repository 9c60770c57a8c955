/*
 * Background thread started by AuthRetryClickListener; it reaches the activity through that
 * listener, calls AuthActivity.a on it once and then ends.
 */
package app.ui;

import com.alipay.sdk.auth.AuthActivity;

final class AuthWorkerThread extends Thread {
    final AuthRetryClickListener listener;

    AuthWorkerThread(AuthRetryClickListener paramAuthRetryClickListener) {
        super();
        this.listener = paramAuthRetryClickListener;
    }

    public final void run() {
        AuthActivity.a(listener.activity);
    }
}
