/*
 * Button listener for an OptionDialogTask dialog that passes the task's client and its firstOption
 * to PayClient.access$1900; SecondOptionClickListener does the same with secondOption.
 */
package app.ui;

import android.content.DialogInterface;

final class FirstOptionClickListener
        implements DialogInterface.OnClickListener {
    final OptionDialogTask holder;

    FirstOptionClickListener(OptionDialogTask paramTask) {
        this.holder = paramTask;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        PayClient.access$1900(holder.client, holder.firstOption);
    }
}
