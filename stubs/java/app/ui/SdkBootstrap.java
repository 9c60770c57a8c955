// Stand-in for the Sohu news ad SDK's start step (absent from app.ui): it starts the SDK's
// download manager on its cache folder, which opens the download records kept between starts.
package app.ui;

import android.content.Context;

public final class SdkBootstrap {
    public static void init(Context context) {
        DownloadManager2.getInstance().init(context, SdkUtils.getCacheDir());
    }
}
