/*
 * Dialog button handler that starts an update download of the stored url through the BusinessApi
 * singleton, with the temporary web activity's handler passed along for its messages.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.web.TempWebviewActivity;

public final class TempWebDialogListener implements DialogInterface.OnClickListener {
	final TempWebviewActivity activity;
    private final String url;

    public TempWebDialogListener(TempWebviewActivity a, String url) {
        this.activity = a;
        this.url = url;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		BusinessApi.Holder.getInstance().startUpdate(activity, url, TempWebviewActivity.getHandler(activity));
	}
}
