// Stand-in for the Sohu news ad SDK's cache-folder manager (absent from app.ui): it holds the
// SDK's download folder and removes the files in it that no finished download stands for.
package app.ui;

import android.content.Context;

import com.sohu.news.ads.sdk.model.emu.DownloadEmue;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class CacheDirManager {
    private static final CacheDirManager instance = new CacheDirManager();
    public static File defaultDir;

    public static CacheDirManager getInstance() {
        return instance;
    }

    public final void init(Context context, File cacheDir) {
        defaultDir = cacheDir;
    }

    /** Deletes each file of dir whose name is not that of a finished download. */
    public final void clearInvalidFiles(Context context, File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Set<String> valid = new HashSet<String>();
        for (UrlEntity entity : DownloadQueue.queryByState(DownloadEmue.SUCESS)) {
            valid.add(SdkUtils.getFileName(entity.url));
        }
        for (File file : files) {
            if (file.isFile() && !valid.contains(file.getName())) {
                file.delete();
            }
        }
    }
}
