/*
 * Dialog button that calls H5AuthActivity.a with the auth helper's activity and true, then lets
 * the held sslHandler proceed, then dismisses the dialog, in that order.
 */
package app.ui;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5AuthActivity;

final class SslProceedListener implements DialogInterface.OnClickListener {
    final AuthDialogState holder;

    SslProceedListener(AuthDialogState holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dlgInterface, int which) {
        H5AuthActivity.a(holder.authHelper.activity, true);
        holder.sslHandler.proceed();
        dlgInterface.dismiss();
    }
}
