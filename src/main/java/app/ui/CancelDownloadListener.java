/*
 * Negative button of the update progress dialog. It marks the BusinessApi download as both
 * cancelled and stopped, sends message 1 to the callback captured at construction (if any), then
 * cancels the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Handler;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
    private final Handler callback;
    final BusinessApi manager;

    CancelDownloadListener(BusinessApi manager, Handler callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dlgInterface, int i) {
        manager.cancelled = true;
        manager.stopped = true;
        if (callback != null) {
            callback.sendEmptyMessage(1);
        }
        dlgInterface.cancel();
    }
}
