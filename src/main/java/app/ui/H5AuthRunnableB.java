/*
 * Runnable that calls the static H5AuthActivity.b on the activity it holds, so that call can be
 * posted to a handler or thread.
 */
package app.ui;

import com.alipay.sdk.app.H5AuthActivity;

public final class H5AuthRunnableB implements Runnable {
    final H5AuthActivity activity;

    public H5AuthRunnableB(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        H5AuthActivity.b(activity);
    }
}
