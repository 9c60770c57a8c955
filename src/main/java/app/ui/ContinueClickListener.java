/*
 * Continue button of the ContinueDialogTask dialog; any press hands the client to
 * PayClient.access$2500, the same step that ProgressCallback.onContinue ends with.
 */
package app.ui;

import android.content.DialogInterface;

final class ContinueClickListener
        implements DialogInterface.OnClickListener {
    final ContinueDialogTask holder;

    ContinueClickListener(ContinueDialogTask paramTask) {
        this.holder = paramTask;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        PayClient.access$2500(holder.client);
    }
}
