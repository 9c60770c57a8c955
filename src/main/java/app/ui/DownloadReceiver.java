/*
 * Responds to a download broadcast by logging the id it carries and asking DownloadHelper to
 * re-check its tracked download.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class DownloadReceiver extends BroadcastReceiver {
    final DownloadHelper helper;

    DownloadReceiver(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String str = "tag";
        StringBuilder sb = new StringBuilder();
        long extra = intent.getLongExtra("extra_download_id", 0);
        Log.v(str, sb.append(extra).toString());
        // Passes no listener, so only completion and failure are acted on and progress is dropped;
        // the helper's own downloadId is queried, not the id in the intent.
        helper.queryStatus(context, null);
    }
}
