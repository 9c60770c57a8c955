// Stand-in for the Alipay SDK's dialog step of its H5 payment page (absent from app.ui):
// PayCancelListener cancels the dialog and ends the page (inner.activity) through it.
package app.ui;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5PayActivity;

final class PayDialogHolder {
    /** The payment page the dialog belongs to. */
    static final class Inner {
        final H5PayActivity activity;

        Inner(H5PayActivity activity) {
            this.activity = activity;
        }
    }

    final DialogInterface dialog;
    final Inner inner;

    PayDialogHolder(DialogInterface dialog, H5PayActivity activity) {
        this.dialog = dialog;
        this.inner = new Inner(activity);
    }
}
