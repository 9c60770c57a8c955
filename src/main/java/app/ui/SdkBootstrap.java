// Stand-in for the Sohu news ad SDK's start step (absent from app.ui): it opens the SDK's download
// records, the only state the SDK keeps between starts.
package app.ui;

import android.content.Context;

public final class SdkBootstrap {
    public static void init(Context context) {
        new DownloadQueue(context.getApplicationContext());
    }
}
