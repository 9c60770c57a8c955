/*
 * Declines an SSL error dialog: it cancels the held handler, calls AuthActivity.a with false on
 * the activity reached through webClient.this$0, records a canceled result and finally finishes
 * that activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

final class SslCancelClickListener implements DialogInterface.OnClickListener {
    final SslErrorDialogTask sslHolder;

    SslCancelClickListener(SslErrorDialogTask paramTask) {
        this.sslHolder = paramTask;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.sslHolder.handler.cancel();
        AuthActivity.a(this.sslHolder.webClient.this$0, false);
        ResultFormatter.lastResult = ResultFormatter.buildCanceledResult();
        this.sslHolder.webClient.this$0.finish();
    }
}
