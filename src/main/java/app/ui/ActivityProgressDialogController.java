/*
 * Drives the share progress dialog for the detail activity. Every toggle and every status call
 * first passes the dialog currently stored on the activity to showBaseDialog. A toggle with show
 * true then creates a new dialog showing the share_prompt text and stores it on the activity. That
 * dialog can be cancelled with back but not by touching outside it.
 */
package app.ui;

import android.app.ProgressDialog;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailActivity;

public final class ActivityProgressDialogController implements StatusCallback {
    public ActivityProgressDialogController(StreetsViewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToggle(boolean show) {
        // Runs before the new dialog is created, so the previously stored dialog reaches
        // showBaseDialog before the field is overwritten.
        StreetsViewsDetailActivity.showBaseDialog(activity, StreetsViewsDetailActivity.getProgressDialog(activity));
        if (show) {
            StreetsViewsDetailActivity.setProgressDialog(activity, ProgressDialog.show(activity, null, activity.getString(R.string.share_prompt)));
            StreetsViewsDetailActivity.getProgressDialog(activity).setCancelable(true);
            StreetsViewsDetailActivity.getProgressDialog(activity).setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void onStatus(int statusCode, String message) {
        // statusCode and message are not read; any status only hands the current dialog to
        // showBaseDialog.
        StreetsViewsDetailActivity.showBaseDialog(activity, StreetsViewsDetailActivity.getProgressDialog(activity));
    }
    final StreetsViewsDetailActivity activity;
}
