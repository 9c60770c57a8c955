/*
 * Runs the update UI on the AppUpdater's handler. Message 100, posted by startUpdate, shows a
 * custom UpdateDialog. Message 0 shows a plain AlertDialog whose buttons are DownloadClickListener
 * and CancelClickListener3, and message 1 ends the flow through notifyUpdateFinished. Both dialog
 * paths first store the server's force flag on the AppUpdater, because the finish message depends
 * on it.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.util.update.VersionInfoBean;

final class UpdateHandler extends Handler {
    final AppUpdater owner;

    UpdateHandler(AppUpdater updater) {
        this.owner = updater;
    }

    @Override
    public final void handleMessage(Message msg) {
        String cancelbtn;
        switch (msg.what) {
            case 0:
                VersionInfoBean info = (VersionInfoBean) msg.obj;
                if (null == info) {
                    break;
                }
                owner.forceUpdateFlag = info.forceFlag;
                // A force flag of "1" labels the negative button as exit instead of later; either
                // way the button only reports the end of the flow.
                if ("1".equals(owner.forceUpdateFlag)) {
                    cancelbtn = "退出";
                } else {
                    cancelbtn = "下次再说";
                }
                String apkUrl = info.downloadUrl;
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
                String message  = info.updateContent;
                if(message != null) {
                    // Each space becomes a line break, so "1.fix 2.speed" shows as two lines.
                    message = message.replaceAll(" ", "\n");
                }
                message = new StringBuilder(String.valueOf(message)).toString();
                builder.setTitle(R.string.find_newversion).setMessage(
                        message).setIcon(android.R.drawable.ic_dialog_info);
                // Not cancelable, so back presses and outside taps cannot dismiss it; the user
                // must pick a button.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.update_on,
                        new DownloadClickListener(this, apkUrl))
                        .setNegativeButton(cancelbtn, new CancelClickListener3(this)).show();
                break;
            case 1:
                AppUpdater.notifyUpdateFinished(owner);
                break;
            case 100:
                VersionInfoBean info2 = (VersionInfoBean) msg.obj;
                if (null == info2) {
                    break;
                }
                // Without external storage, only a toast is shown and no dialog appears.
                if (!AppUpdater.isSdCardMounted()) {
                    Toast.makeText(owner.context,
                            R.string.no_sdcard,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                String apkUrl2 = info2.downloadUrl;
                owner.forceUpdateFlag = info2.forceFlag;
                // Any dialog left from an earlier message is dismissed so that only one is on
                // screen.
                if (owner.downloadDialog != null) {
                    owner.downloadDialog.dismiss();
                    owner.downloadDialog = null;
                }
                owner.downloadDialog = new UpdateDialog(owner.context);
                owner.downloadDialog.forceUpdate = "1".equals(owner.forceUpdateFlag);
                String filename = null;
                // The file name is the text after the last slash: ".../pkg/app-3.apk" gives
                // "app-3.apk". A URL with no slash gives null, and a trailing slash gives an empty
                // string.
                if (apkUrl2 != null && -1 != apkUrl2.lastIndexOf("/")) {
                    filename = apkUrl2.substring(apkUrl2.lastIndexOf("/") + 1);
                }
                String msg2 = info2.updateContent;
                if(msg2 != null) {
                    msg2 = msg2.replaceAll(" ", "\n");
                }
                owner.downloadDialog.updateMessage = msg2;
                owner.downloadDialog.downloadUrl = apkUrl2;
                owner.downloadDialog.versionName = new StringBuilder(String.valueOf(info2.versionNumber)).toString();
                owner.downloadDialog.updateTitle = filename;
                owner.downloadDialog.apkSize = info2.apkSize;
                owner.downloadDialog.callback = owner.handler;
                owner.downloadDialog.show();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
