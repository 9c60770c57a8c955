package app.ui;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Download button of AppUtils.showDownloadDialog: downloads url with BusinessApi's progress
 * dialog, then opens the installer.
 */
final class ConfirmClickListener2 implements DialogInterface.OnClickListener {
	private final Context context;
	private final String url;

	ConfirmClickListener2(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BusinessApi.Holder.getInstance().startUpdate(context, url, null);
	}
}
