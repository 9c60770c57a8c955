/*
 * Chooses where cached files live: the AppPaths.cacheDir path while external storage is mounted,
 * otherwise the app's internal cache directory, and creates the folder when it is missing.
 */
package app.ui;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class CacheDir {
    File dir;

    public CacheDir(Context context) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = new File(AppPaths.cacheDir);
        } else {
            dir = context.getCacheDir();
        }
        if (!dir.exists())
            dir.mkdirs();
    }
}
