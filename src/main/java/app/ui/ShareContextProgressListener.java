/*
 * Status callback that drives the single progress dialog stored on ShareDialogHelper, showing it
 * with the context passed in here rather than the helper's own.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.cn.selnevan.R;

final class ShareContextProgressListener implements StatusCallback {
	final ShareDialogHelper shareDialogHelp ;
	private final Context context;

	ShareContextProgressListener(ShareDialogHelper paramShareDialogHelper, Context paramContext) {
		this.shareDialogHelp  = paramShareDialogHelper;
		this.context = paramContext;
	}

	@Override
	public final void onStatus(int paramInt, String paramString) {
		ShareDialogHelper.dismissDialog(this.shareDialogHelp.progressDialog);
	}

	/**
	 * Any existing dialog is cancelled first, so turning on replaces it and turning off just
	 * closes it. The new dialog can be cancelled with back but not by touching outside it.
	 */
	@Override
	public final void onToggle(boolean paramBoolean) {
		ShareDialogHelper.dismissDialog(this.shareDialogHelp.progressDialog);
		if (paramBoolean) {
			this.shareDialogHelp.progressDialog = ProgressDialog.show(this.context, null, this.context.getString(R.string.share_prompt));
			this.shareDialogHelp.progressDialog.setCancelable(true);
			this.shareDialogHelp.progressDialog.setCanceledOnTouchOutside(false);
		}
	}
}
