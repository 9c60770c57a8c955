/*
 * Same progress-dialog toggling as ShareContextProgressListener, but the dialog is shown with
 * ShareDialogHelper's own context, so that context must be set.
 */
package app.ui;

import android.app.ProgressDialog;

import com.cn.selnevan.R;

final class ShareProgressListener implements StatusCallback {
	final ShareDialogHelper shareDialogHelp;

	ShareProgressListener(ShareDialogHelper paramShareDialogHelper) {
		this.shareDialogHelp = paramShareDialogHelper;
	}

	@Override
	public final void onStatus(int paramInt, String paramString) {
		ShareDialogHelper.dismissDialog(this.shareDialogHelp.progressDialog);
	}

	@Override
	public final void onToggle(boolean paramBoolean) {
		// Cancels any dialog before showing a new one, so the helper holds at most one dialog from
		// this listener. Status reports only close it.
		ShareDialogHelper.dismissDialog(this.shareDialogHelp.progressDialog);
		if (paramBoolean) {
			this.shareDialogHelp.progressDialog = ProgressDialog.show(this.shareDialogHelp.context, null, this.shareDialogHelp.context.getString(R.string.share_prompt));
			this.shareDialogHelp.progressDialog.setCancelable(true);
			this.shareDialogHelp.progressDialog.setCanceledOnTouchOutside(false);
		}
	}
}
