package app.ui;

import android.app.ProgressDialog;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.StreetsEventsActivity;

/**
 * Share progress of the street-view event page: a cancellable progress dialog while the share
 * is prepared, closed again when the share reports its status.
 */
public final class ShareCallback implements StatusCallback {
    final StreetsEventsActivity activity;

    public ShareCallback(StreetsEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean show) {
        StreetsEventsActivity.dismissDialog(activity, StreetsEventsActivity.getProgressDialog(activity));
        if (show) {
            ProgressDialog dialog = ProgressDialog.show(activity, null, activity.getString(R.string.share_prompt));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            StreetsEventsActivity.setProgressDialog(activity, dialog);
        }
    }

    @Override
    public void onStatus(int status, String msg) {
        StreetsEventsActivity.dismissDialog(activity, StreetsEventsActivity.getProgressDialog(activity));
    }
}
