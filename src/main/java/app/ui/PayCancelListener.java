/*
 * Dialog button handler that cancels the holder's dialog and calls H5PayActivity.a with false for
 * the holder's activity. It then stores a canceled result in ResultFormatter.lastResult and
 * finishes that activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.alipay.sdk.app.H5PayActivity;

final class PayCancelListener implements DialogInterface.OnClickListener {
    final PayDialogHolder holder;

    PayCancelListener(PayDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        holder.dialog.cancel();
        H5PayActivity.a(holder.inner.activity, false);
        // The canceled result is stored before finish, so it is already set when the activity
        // closes.
        ResultFormatter.lastResult = ResultFormatter.buildCanceledResult();
        holder.inner.activity.finish();
    }
}
