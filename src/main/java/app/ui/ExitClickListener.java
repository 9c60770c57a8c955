/*
 * Dialog listener that finishes the held AuthActivity on any button press, whatever button or
 * dialog sent the click.
 */
package app.ui;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    final AuthActivity activity;

    public ExitClickListener(AuthActivity paramAuthActivity) {
        this.activity = paramAuthActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.finish();
    }
}
