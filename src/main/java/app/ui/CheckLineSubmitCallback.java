/*
 * Shows the outcome of a ticket check in a new CheckLineDialog. It ends loading and dismisses any
 * earlier prompt dialog. It then builds a dialog titled with the ok or failure text by code, and
 * stores it as the activity's prompt before showing it.
 */
package app.ui;


import com.cn.selnevan.R;
import com.cn.selnevan.fragment.custombus.CheckLineTiketActivity;
import com.cn.selnevan.model.BusBaseBean;

public final class CheckLineSubmitCallback implements LineDataService.LineCallback {
	final CheckLineTiketActivity activity;

	public CheckLineSubmitCallback(CheckLineTiketActivity host) {
		activity = host;
	}

	@Override
	public final void onResult(int code, String message, BusBaseBean bean) {
		activity.setLoading(false);
		CheckLineTiketActivity.dismissDialog(activity, CheckLineTiketActivity.getPromptDialog(activity));
		// The body is the server message, or the failure text when the message is blank, even on
		// code 0.
		CheckLineDialog dialog = new CheckLineDialog(activity, code == 0 ? activity.getString(R.string.checkline_ok) : activity.getString(R.string.checkline_no), !StringUtils.isValid(message) ? activity.getString(R.string.checkline_no) : message);
		CheckLineTiketActivity.setPromptDialog(activity, dialog);
		CheckLineTiketActivity.getPromptDialog(activity).show();
	}
}
