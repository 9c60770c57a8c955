/*
 * Runnable that, when run, calls finish on the activity reached through the this$0 field of the
 * H5PayActivity.b object it holds.
 */
package app.ui;

import com.alipay.sdk.app.H5PayActivity;

public final class FinishActivityRunnable implements Runnable {

    final H5PayActivity.b hostWr;

    public FinishActivityRunnable(H5PayActivity.b host) {
        hostWr = host;
    }

    @Override
    public final void run() {
        hostWr.this$0.finish();
    }
}
