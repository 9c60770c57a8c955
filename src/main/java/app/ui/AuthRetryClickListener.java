/*
 * Dialog button listener that starts a fresh AuthWorkerThread on any button press, so
 * AuthActivity.a runs off the UI thread that delivers the click.
 */
package app.ui;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthRetryClickListener implements DialogInterface.OnClickListener {
    final AuthActivity activity;

    public AuthRetryClickListener(AuthActivity paramAuthActivity) {
        this.activity = paramAuthActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        Thread localThread = new AuthWorkerThread(this);
        localThread.start();
    }
}
