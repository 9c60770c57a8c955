/*
 * Runs one-time SDK initialization on a worker thread while holding the SdkInitState.INSTANCE
 * monitor, then notifies that monitor so a thread waiting on it can resume. It sets up utilities,
 * the app context and the cache directory, purges incomplete downloads, and starts the tracking
 * manager. The initialized flag is set only when every step completes without an exception.
 */
package app.ui;

import android.content.Context;
import android.os.Environment;

import com.sohu.news.ads.sdk.model.emu.DownloadEmue;

import java.io.File;
import java.util.ArrayList;

public final class PrepareTask implements Runnable {

    final SdkInitState lock;
    final Context context;
    final long startTime;

    @Override
    public final void run() {
        // A waiter on this object cannot resume until the whole setup below has run and the
        // monitor is released.
        synchronized (SdkInitState.INSTANCE) {
            try {
                SdkUtils.init(context);
                // An existing app context is kept, and the passed context is used only when none
                // is set.
                if (AppContextHolder.appContext == null) {
                    AppContextHolder.appContext = context;
                }
                SdkBootstrap.init(context);
                /**
                 * 初始化cacheDir
                 */
                CacheDirManager.getInstance().init(context, SdkUtils.getCacheDir());

                /**
                 * 清除无效文件，并删除下载失败或未完成的缓存文件及其数据库记录
                 */
                CacheDirManager cacheDirManager = CacheDirManager.getInstance();
                // Cleanup failures are caught here so that the tracking manager below is still
                // initialized.
                try {
                    Logger2.info("准备清除所有无效文件");
                    cacheDirManager.clearInvalidFiles(context, CacheDirManager.defaultDir);
                    // Entries in the FAILED or DOWNLOADING state count as incomplete. Their cached
                    // file under the "OADCACHE" external directory is deleted if present, and
                    // their queue record is removed.
                    ArrayList<UrlEntity> invalidList = DownloadQueue.queryByState(DownloadEmue.FAILED);
                    invalidList.addAll(DownloadQueue.queryByState(DownloadEmue.DOWNLOADING));
                    for (UrlEntity info : invalidList) {
                        File externalDir = context.getExternalFilesDir("OADCACHE");
                        String fileName = SdkUtils.getFileName(info.url);
                        File cacheFile = new File(externalDir, fileName);
                        if (cacheFile.exists()) {
                            cacheFile.delete();
                        }
                        DownloadQueue.remove(info.url);
                        Logger2.info("删除无效文件对应的数据库");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                TrackingManager.getInstance().init(context);
                TrackingManager.getInstance().setUserAgent(AdConfig2.userAgent);
                TrackingManager.getInstance().start();
                ConfigState.userAgentSuffix = AdConfig2.userAgent;
                // Logging stays on only when "debug9.txt" exists at the external storage root.
                // Otherwise both loggers are disabled.
                File file = new File(Environment.getExternalStorageDirectory(), "debug9.txt");
                if (!file.exists()) {
                    Logger2.disable();
                    TrackingManager.getInstance().disableLog();
                }
                SdkInitState.initialized = true;
                Logger2.print("sdk prepare结束 in thread======Adverst SDK For News Version:"
                        + AdConfig2.sdkVersion + "   time=" + (System.currentTimeMillis() - startTime));
            } catch (Exception e) {
                Logger2.print("sdk prepare Exception in thread======" + e.getMessage());
            }
            // This runs whether or not setup threw, and notify wakes at most one waiting thread.
            SdkInitState.INSTANCE.notify();
        }
    }

    public PrepareTask(SdkInitState lock, Context context, long startTime) {
        this.lock = lock;
        this.context = context;
        this.startTime = startTime;
    }
}
