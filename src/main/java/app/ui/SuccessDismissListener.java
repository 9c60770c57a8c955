/*
 * Stops ScoreSuccessDialog's countdown when the dialog closes. It removes any pending tick from
 * the handler and then clears the handler reference.
 */
package app.ui;

import android.content.DialogInterface;

final class SuccessDismissListener implements DialogInterface.OnDismissListener {
    final ScoreSuccessDialog owner;

    SuccessDismissListener(ScoreSuccessDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.handler != null) {
            owner.handler.removeCallbacks(owner.countdownTask);
        }
        owner.handler = null;
    }
}
