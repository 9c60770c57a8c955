/*
 * Retry button of the RetryDialogTask dialog; any press calls retry on the task's client, while
 * ResumeClickListener is the button that cancels.
 */
package app.ui;

import android.content.DialogInterface;

final class RetryClickListener3
        implements DialogInterface.OnClickListener {
    final RetryDialogTask holder;

    RetryClickListener3(RetryDialogTask paramTask) {
        this.holder = paramTask;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        holder.client.retry();
    }
}
