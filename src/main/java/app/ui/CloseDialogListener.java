/*
 * Handler for the update dialog's next button. If a download was enqueued, it removes it from
 * DownloadManager and unregisters the progress observer, so no more progress reaches the closed
 * dialog. It then sends message 1 to dialog.callback, which must be set, and dismisses.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CloseDialogListener implements View.OnClickListener {
    final UpdateDialog dialog;

    CloseDialogListener(UpdateDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (dialog.downloader != null) {
            DownloadHelper helper = dialog.downloader;
            if (helper.downloadManager != null) {
                helper.downloadManager.remove(helper.downloadId);
            }
            helper.context.getContentResolver().unregisterContentObserver(helper.observer);
        }

        dialog.callback.sendEmptyMessage(1);
        dialog.dismiss();
    }
}
