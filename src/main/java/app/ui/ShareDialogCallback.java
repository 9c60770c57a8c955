/*
 * Reacts to the outcome of the share step on the write screen. The activity's progressDialog field
 * is the state shared between the two calls.
 */
package app.ui;

import android.app.ProgressDialog;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.WriteStreetViewsActivity;

/**
 * Reacts to the share dialog. Every path first dismisses the current progress dialog.
 */
public final class ShareDialogCallback implements StatusCallback {
	final WriteStreetViewsActivity activity;
	public ShareDialogCallback(WriteStreetViewsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onToggle(boolean exit) {
		WriteStreetViewsActivity.displayDialog(activity, activity.progressDialog);
		// When exit is false the screen closes. When exit is true, a new cancelable dialog with
		// the share prompt replaces the field, and touching outside it does not cancel it.
		if (!exit)
			activity.finish();
		else {
			activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.share_prompt));
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.setCanceledOnTouchOutside(false);
		}
	}
	
	@Override
	public final void onStatus(int status, String phone) {
		// Every status report closes the screen, whatever the status value.
		WriteStreetViewsActivity.displayDialog(activity, activity.progressDialog);
		activity.finish();
	}
}
