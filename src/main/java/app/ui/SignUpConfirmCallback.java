/*
 * Shows a sign-up submission result on the confirm page. The loading view hides only on status 0,
 * and the message is shown for every status.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.custombus.SignUpConfirmActivity;
import com.cn.selnevan.model.BusBaseBean;

/**
 * 报名结果回调处理。
 */
public final class SignUpConfirmCallback implements LineDataService.LineCallback {

    final SignUpConfirmActivity activity;

    public SignUpConfirmCallback(SignUpConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, String message, BusBaseBean data) {
        activity.setLoading(false);
        if (statusCode == 0) {
            SignUpConfirmActivity.getLoadingView(activity).setVisibility(View.GONE);
        }
        // This also runs on failure, so an error message replaces the description text.
        SignUpConfirmActivity.getSignupDescView(activity).setText(message);
    }
}
