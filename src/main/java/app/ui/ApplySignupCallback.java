/*
 * Follows a signup request for ApplyManagerActivity. onIndexRange turns progress counts into a
 * percentage in the progress dialog. onResult and onIndex close the dialog, end the loading state
 * and toast the outcome. On code 0 the three constructor strings go into ApplyManagerActivity's
 * static fields, and the activity sets RESULT_OK (-1) and goes back.
 */
package app.ui;

import com.cn.selnevan.model.BusBaseBean;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.custombus.ApplyManagerActivity;

public final class ApplySignupCallback implements LineDataService.IntIndexCallback, LineDataService.LineCallback {
	private final String lineId;
	private final String lineName;
	private final String applyNote;
	final ApplyManagerActivity activity;

	public ApplySignupCallback(ApplyManagerActivity host, String id, String name, String note) {
		activity = host;
		lineId = id;
		lineName = name;
		applyNote = note;
	}

	@Override
	public final void onIndexRange(int current, int total) {
		// Example: current 3 of total 4 gives 75, and a current above the total is shown as 100. A
		// total of 0 leaves the message untouched, so the division never runs by zero.
		int progressPercent = 100;
		if (total != 0) {
			progressPercent = (int) ((double) current / total * 100.0D);
			activity.progressDialog.setMessage(new StringBuilder(String.valueOf(activity.getString(R.string.doing))).append(progressPercent <= 100 ? progressPercent : 100).toString());
		}

	}

	/** The upload's answer (data.type) from TypeMsgResponseHandler. */
	@Override
	public final void onResult(int code, String msg, BusBaseBean data) {
		onIndex(code);
	}

	@Override
	public final void onIndex(int code) {
		ApplyManagerActivity.dismissDialog(activity, activity.progressDialog);
		activity.setLoading(false);
		Toast.makeText(activity, code == 0 ? R.string.signup_ok : 1109 == code ? R.string.has_sign : R.string.signup_no, Toast.LENGTH_SHORT).show();
		if (code == 0) {
			ApplyManagerActivity.userName = lineId;
			ApplyManagerActivity.userId = lineName;
			ApplyManagerActivity.userTel = applyNote;
			activity.setResult(-1);
			activity.onBackPressed();
		}

	}
}
