/*
 * Handler on UpdateDialog. On message 0 it sets the bar to percentOf(dialog.progress,
 * dialog.totalSize); other codes are ignored.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

final class UpdateDialogHandler extends Handler {
    final UpdateDialog dialog;

    UpdateDialogHandler(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                int percent = UpdateDialog.percentOf(dialog.progress, dialog.totalSize);
                dialog.progressBar.setProgress(percent);
                break;
        }

        super.handleMessage(msg);
    }
}
