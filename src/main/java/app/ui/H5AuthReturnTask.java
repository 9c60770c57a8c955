/*
 * Runnable that, when run, passes the held H5AuthActivity to its static helper a and keeps no
 * other state.
 */
package app.ui;

import com.alipay.sdk.app.H5AuthActivity;

public final class H5AuthReturnTask implements Runnable {

    final H5AuthActivity activity;

    public H5AuthReturnTask(H5AuthActivity h5AuthActivity) {
        this.activity = h5AuthActivity;
    }

    @Override
    public final void run() {
        H5AuthActivity.a(this.activity);
    }
}
