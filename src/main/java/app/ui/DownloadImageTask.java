package app.ui;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Downloads a share picture into imageDir off the main thread and hands its local path to the
 * callback (null when the download failed).
 */
final class DownloadImageTask extends AsyncTask<String, Void, String> {
    final ShareImageLoader loader;
    private final Context context;
    private final String imageUrl;
    private final String imageDir;
    private final ShareImageLoader.DownloadCallback callback;
    private final String localPath;

    DownloadImageTask(ShareImageLoader loader, Context context, String imageUrl, String imageDir,
            ShareImageLoader.DownloadCallback callback, String localPath) {
        this.loader = loader;
        this.context = context;
        this.imageUrl = imageUrl;
        this.imageDir = imageDir;
        this.callback = callback;
        this.localPath = localPath;
    }

    @Override
    protected String doInBackground(String... params) {
        return AppUtils.downloadToDir(imageUrl, imageDir) != null ? localPath : null;
    }

    @Override
    protected void onPostExecute(String path) {
        if (callback != null) {
            callback.onDownloaded(path);
        }
    }
}
