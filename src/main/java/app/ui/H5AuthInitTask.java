/*
 * Runnable that, when run, calls the static helpers i and then b on the held H5AuthActivity, in
 * that order.
 */
package app.ui;

import com.alipay.sdk.app.H5AuthActivity;

public final class H5AuthInitTask implements Runnable {

    final H5AuthActivity activity;

    public H5AuthInitTask(H5AuthActivity h5AuthActivity) {
        this.activity = h5AuthActivity;
    }

    @Override
    public final void run() {
        H5AuthActivity.i(this.activity);
        H5AuthActivity.b(this.activity);
    }
}
