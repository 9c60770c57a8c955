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
        activity.showBaseDialog(activity.getProgressDialog());
        if (show) {
            activity.setProgressDialog(ProgressDialog.show(activity, null, activity.getString(R.string.share_prompt)));
            activity.getProgressDialog().setCancelable(true);
            activity.getProgressDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void onStatus(int statusCode, String message) {
        activity.showBaseDialog(activity.getProgressDialog());
    }
    final StreetsViewsDetailActivity activity;
}
