/*
 * Dialog button action for the auth flow: cancels the owner's handler, calls H5AuthActivity.a with
 * false, records a canceled result and finishes the activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

final class AuthDialogClickListener2 implements DialogInterface.OnClickListener {
    final AuthDialogState owner;

    AuthDialogClickListener2(AuthDialogState state) {
        this.owner = state;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.handler.cancel();
        H5AuthActivity.a(owner.client.activity, false);
        // Stored before finish() so the canceled result is in place when the activity closes.
        ResultFormatter.lastResult = ResultFormatter.buildCanceledResult();
        this.owner.client.activity.finish();
    }
}
