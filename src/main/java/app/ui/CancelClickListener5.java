/*
 * Cancel button of the ContinueDialogTask dialog: it unregisters the client's receiver, clears
 * done, records a canceled result in ResultFormatter.lastResult and wakes one thread waiting on
 * PayClient.lock.
 */
package app.ui;

import android.content.DialogInterface;

final class CancelClickListener5
        implements DialogInterface.OnClickListener {
    final ContinueDialogTask holder;

    CancelClickListener5(ContinueDialogTask paramTask) {
        this.holder = paramTask;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        holder.client.context.unregisterReceiver(holder.client.receiver);
        holder.client.done = false;
        // The result is stored before the notify so that the woken thread reads the canceled text;
        // notify is called only while holding the lock, which Object.notify requires.
        ResultFormatter.lastResult = ResultFormatter.buildCanceledResult();
        synchronized (PayClient.lock) {
            try {
                PayClient.lock.notify();
                return;
            } catch (Exception localException) {
            }
        }
    }
}
