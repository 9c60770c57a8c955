/*
 * Runs a posted retry: retryScheduled is cleared first, because checkForUpdate does nothing while
 * it is set.
 */
package app.ui;

final class UpdateCheckRunnable implements Runnable {

    final PatchUpdater owner;

    UpdateCheckRunnable(PatchUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.retryScheduled = false;
        // Recheck
        owner.checkForUpdate();
    }
}
