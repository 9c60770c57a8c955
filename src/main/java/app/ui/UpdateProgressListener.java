/*
 * Receives total and current from DownloadHelper and stores total in initialTotal while that is
 * still 0. It shows current as a percentage of total and dismisses the dialog once current equals
 * total, which a 0-of-0 report also meets.
 */
package app.ui;

final class UpdateProgressListener implements DownloadHelper.DownloadProgressListener {
    final UpdateDialog dialog;

    UpdateProgressListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgress(int total, int current) {
        if (dialog.initialTotal == 0) {
            dialog.initialTotal = total;
        }

        int percent = UpdateDialog.percentOf(current, total);
        dialog.progressBar.setProgress(percent);
        if (total == current) {
            dialog.dismiss();
        }
    }
}
