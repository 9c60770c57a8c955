/*
 * Dialog button handler that starts an update download of the stored url through the BusinessApi
 * singleton, with the third-party ad activity's handler passed along for its messages.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.web.ThirdAdWebviewActivity;

public final class AdWebDialogListener implements DialogInterface.OnClickListener {
    final ThirdAdWebviewActivity activity;
    private final String url;

    public AdWebDialogListener(ThirdAdWebviewActivity a, String url) {
        this.activity = a;
        this.url = url;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
		BusinessApi.Holder.getInstance().startUpdate(activity, url, ThirdAdWebviewActivity.getHandler(activity));
	}
}
