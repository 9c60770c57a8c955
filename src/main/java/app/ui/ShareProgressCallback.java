package app.ui;

import android.app.ProgressDialog;

import com.cn.selnevan.R;
import com.cn.selnevan.personalcenter.MyFuliDetailActivity;

public final class ShareProgressCallback implements StatusCallback {

    final MyFuliDetailActivity activity;

    public ShareProgressCallback(MyFuliDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onToggle(boolean isLoading) {

        // The current dialog is always dismissed first. When loading starts, a new
        // share dialog replaces it: Back can cancel it, outside touches cannot.
        MyFuliDetailActivity.dismissDialog(activity, MyFuliDetailActivity.getProgressDialog(activity));

        if (isLoading) {
            MyFuliDetailActivity.setProgressDialog(activity, ProgressDialog.show(activity, null, activity.getString(R.string.share_prompt)));
            MyFuliDetailActivity.getProgressDialog(activity).setCancelable(true);
            MyFuliDetailActivity.getProgressDialog(activity).setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void onStatus(int stateCode, String message) {

        // Every status result dismisses the current dialog, whatever the code.
        MyFuliDetailActivity.dismissDialog(activity, MyFuliDetailActivity.getProgressDialog(activity));
    }
}
