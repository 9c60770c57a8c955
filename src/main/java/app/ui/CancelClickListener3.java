/*
 * Negative-button action of the update AlertDialog: ends the flow, so the caller's Handler gets 4
 * when the update is forced and 5 otherwise.
 */
package app.ui;

import android.content.DialogInterface;

final class CancelClickListener3 implements DialogInterface.OnClickListener {
    final UpdateHandler owner;

    CancelClickListener3(UpdateHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUpdater.notifyUpdateFinished(owner.owner);
    }
}
