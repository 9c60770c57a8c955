/*
 * Dialog button handler that closes the H5AuthActivity it was built with.
 */
package app.ui;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

public final class AuthDialogClickListener implements DialogInterface.OnClickListener {
    final H5AuthActivity activity;

    public AuthDialogClickListener(H5AuthActivity activity) {
        this.activity = activity;
    }

    /**
     * The which argument is ignored, so any button wired to this listener finishes the activity.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
