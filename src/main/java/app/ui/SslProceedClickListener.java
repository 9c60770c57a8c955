/*
 * Accepts an SSL error dialog: AuthActivity.a is called with true before the held handler
 * proceeds, and the dialog is dismissed last.
 */
package app.ui;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

final class SslProceedClickListener implements DialogInterface.OnClickListener {
    final SslErrorDialogTask sslHolder;

    SslProceedClickListener(SslErrorDialogTask paramTask) {
        this.sslHolder = paramTask;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        AuthActivity.a(this.sslHolder.webClient.this$0, true);
        this.sslHolder.handler.proceed();
        paramDialogInterface.dismiss();
    }
}
