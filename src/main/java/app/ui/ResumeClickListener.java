/*
 * Button listener for the RetryDialogTask dialog that gives up: it stores a canceled result in
 * ResultFormatter.lastResult and wakes one thread waiting on PayClient.lock, while
 * RetryClickListener3 is the button that retries.
 */
package app.ui;

import android.content.DialogInterface;

final class ResumeClickListener
        implements DialogInterface.OnClickListener {
    final RetryDialogTask holder;

    ResumeClickListener(RetryDialogTask paramTask) {
        this.holder = paramTask;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        synchronized (PayClient.lock) {
            ResultFormatter.lastResult = ResultFormatter.buildCanceledResult();
            try {
                PayClient.lock.notify();
                return;
            } catch (Exception localException) {
            }
        }
    }
}
