/*
 * Closes the DismissTask's client: it dismisses the dialog if one exists, sets done to true and
 * then unregisters the client's receiver.
 */
package app.ui;

final class CleanupRunnable implements Runnable {
    final DismissTask holder;

    CleanupRunnable(DismissTask paramTask) {
        this.holder = paramTask;
    }

    public final void run() {
        if (this.holder.client.dialog != null) {
            this.holder.client.dialog.dismiss();
        }
        holder.client.done = true;
        this.holder.client.context.unregisterReceiver(holder.client.receiver);
    }
}
