/*
 * Counterpart of FirstOptionClickListener: any press passes the task's client and its secondOption
 * to PayClient.access$1900.
 */
package app.ui;

import android.content.DialogInterface;

final class SecondOptionClickListener
        implements DialogInterface.OnClickListener {
    final OptionDialogTask holder;

    SecondOptionClickListener(OptionDialogTask paramTask) {
        this.holder = paramTask;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        PayClient.access$1900(holder.client, holder.secondOption);
    }
}
