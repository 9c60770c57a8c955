/*
 * Runs when the LoadingDialog is cancelled: it closes the dialog, stops the client's status
 * checker, unregisters its receiver and drops its pending handler task, then wakes a waiter on
 * PayClient.lock with a canceled result.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogCancelListener
        implements DialogInterface.OnCancelListener {
    final PayClient owner;
    final LoadingDialog dialog;

    DialogCancelListener(PayClient payCallback, LoadingDialog dialog) {
        this.owner = payCallback;
        this.dialog = dialog;
    }

    public final void onCancel(DialogInterface paramDialogInterface) {
        dialog.dismiss();
        owner.statusChecker.stop();
        owner.context.unregisterReceiver(owner.receiver);
        owner.handler.removeCallbacks(owner.pendingTask);
        // lastResult is written inside the lock, so the woken thread sees it once it gets the lock
        // back; calling notify outside the lock would throw IllegalMonitorStateException.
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
