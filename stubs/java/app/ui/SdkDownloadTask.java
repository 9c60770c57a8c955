// Stand-in for the Sohu news ad SDK's download task (absent from app.ui; app.ui.DownloadTask is the
// app's own APK download): it holds the SDK's cache folder and the listener (DownloadManager2) that
// download states go to. The SDK serves no ads here, so nothing is queued for it to download.
package app.ui;

import java.io.File;

final class SdkDownloadTask {
    final File cacheDir;
    DownloadListener2 listener;

    SdkDownloadTask(File cacheDir) {
        this.cacheDir = cacheDir;
    }
}
