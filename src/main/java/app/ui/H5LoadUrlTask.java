/*
 * Runnable that, when run, loads the stored URL into the object returned by H5AuthActivity.d for
 * the given activity.
 */
package app.ui;

import com.alipay.sdk.app.H5AuthActivity;

public final class H5LoadUrlTask implements Runnable {
    final H5AuthActivity activity;
    final String url;

    public H5LoadUrlTask(H5AuthActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        H5AuthActivity.d(activity).loadUrl(url);
    }
}
