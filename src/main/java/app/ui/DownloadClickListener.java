/*
 * Positive-button action of the update AlertDialog. It checks external storage, takes the APK file
 * name from the URL and hands the download to BusinessApi together with the updater's context and
 * handler.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.cn.selnevan.R;

final class DownloadClickListener implements DialogInterface.OnClickListener {
    final UpdateHandler owner;
    private final String url;

    DownloadClickListener(UpdateHandler handler, String url) {
        this.owner = handler;

        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Without mounted external storage it only shows a toast and returns.
        if (!AppUpdater.isSdCardMounted()) {
            Toast.makeText(owner.owner.context,
                    R.string.no_sdcard,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        String apkUrl = url;
        String filename = null;
        if (apkUrl != null && -1 != apkUrl.lastIndexOf("/")) {
            filename = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        }
        //开始下载
        BusinessApi.Holder.getInstance().startUpdate(owner.owner.context, apkUrl, filename, owner.owner.handler);
    }
}
