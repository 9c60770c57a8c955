/*
 * Update button of UpdateDialog. It enqueues the file at downloadUrl with the system
 * DownloadManager and feeds progress back to the dialog through UpdateProgressListener. The
 * DownloadHelper is created lazily and kept on the dialog, where the next, quit and cancel
 * handlers later use it.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.app.DownloadManager;
import android.os.Environment;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class UpdateClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    UpdateClickListener(UpdateDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The view1 area is hidden and the cancel button shown as soon as the download is
        // requested.
        dialog.progressView.setVisibility(View.GONE);
        dialog.cancelButton.setVisibility(View.VISIBLE);
        if (dialog.downloader == null) {
            dialog.downloader = new DownloadHelper();
        }

        DownloadHelper helper = dialog.downloader;
        Context context = dialog.context;
        String downloadUrl = dialog.downloadUrl;
        UpdateProgressListener callback = new UpdateProgressListener(dialog);
        helper.context = context;
        DownloadManager manager =
                (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        helper.downloadManager = manager;
        // downloadUrl must be set on the dialog and use http or https, or DownloadManager.Request
        // rejects it.
        Uri uri = Uri.parse(downloadUrl);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .mkdir();
        // Allows mobile or Wi-Fi only, never roaming. The file goes to the fixed public subfolder
        // under the last URL segment, so a URL ending in /v2/app.apk saves as app.apk.
        long id = manager.enqueue(
                new DownloadManager.Request(uri)
                        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                                | DownloadManager.Request.NETWORK_WIFI)
                        .setAllowedOverRoaming(false)
                        .setDestinationInExternalPublicDir(
                                "bushelper/", downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
                        )
        );

        helper.downloadId = id;
        // DownloadObserver is an inner class, so it is built on helper. Registering with
        // notifyForDescendants true also delivers changes to individual download rows under
        // DOWNLOADS_URI.
        DownloadHelper.DownloadObserver downloadListener = helper.new DownloadObserver(context, callback);
        helper.observer = downloadListener;
        context.getContentResolver().registerContentObserver(
                DownloadHelper.DOWNLOADS_URI, true, downloadListener
        );
    }
}
