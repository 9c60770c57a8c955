/*
 * StatusChecker callback tied to one LoadingDialog. Both outcomes close the dialog first.
 * onContinue then cancels the client's pending task and calls PayClient.access$2500, while onRetry
 * posts the pending task again.
 */
package app.ui;

final class ProgressCallback
        implements StatusChecker.Callback {
    final PayClient owner;
    final LoadingDialog dialog;

    ProgressCallback(PayClient payCallback, LoadingDialog dialog) {
        this.owner = payCallback;
        this.dialog = dialog;
    }

    public final void onContinue() {
        dialog.dismiss();
        owner.handler.removeCallbacks(owner.pendingTask);
        PayClient.access$2500(owner);
    }

    public final void onRetry() {
        dialog.dismiss();
        owner.handler.post(owner.pendingTask);
    }
}
