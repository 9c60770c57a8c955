/*
 * Controls the detail screen's share-prompt dialog through the shared loadingDialog field.
 * onToggle always dismisses the current dialog and, when passed true, shows a new one. onStatus
 * only dismisses.
 */
package app.ui;

import android.app.ProgressDialog;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.rob.RobDetailWeb;

public final class RobDetailProgressCallback implements StatusCallback {
    final RobDetailWeb detailWeb;

    public RobDetailProgressCallback(RobDetailWeb activity) {
        this.detailWeb = activity;
    }

    @Override
    public final void onToggle(boolean cancelable) {
        // Dismissing first means a repeated true toggle never leaves an earlier dialog on screen
        // without a reference.
        RobDetailWeb.dismissDialog(this.detailWeb, this.detailWeb.loadingDialog);
        if (cancelable) {
            this.detailWeb.loadingDialog = ProgressDialog.show(this.detailWeb, null, this.detailWeb.getString(R.string.share_prompt));
            this.detailWeb.loadingDialog.setCancelable(true);
            // The dialog can be closed with back but not by touching outside it.
            this.detailWeb.loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void onStatus(int i, String str) {
        // Both arguments are ignored. Only the current dialog is dismissed.
        RobDetailWeb.dismissDialog(this.detailWeb, this.detailWeb.loadingDialog);
    }
}
