/*
 * Handles the reply to a verification-code request on the registration screen. It starts a 60-step
 * resend countdown, then reports success or the error.
 */
package app.ui;

import android.os.Message;

import com.cn.selnevan.R;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.RegisterValidateActivity;

public final class CheckCodeSendCallback implements ApiCallback {
    final RegisterValidateActivity activity;

    public CheckCodeSendCallback(RegisterValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int errcode, String msg, BusBaseBean data) {
        // The countdown starts whatever the errcode is, so resend is held off even after a failed
        // send.
        RegisterValidateActivity.setCountdown(activity, 60);
        Message msg1 = RegisterValidateActivity.getHandler(activity).obtainMessage(1);
        // The first tick is posted one second later with what 1, which CountdownHandler uses to
        // lower the counter.
        RegisterValidateActivity.getHandler(activity).sendMessageDelayed(msg1, 1000);
        if (errcode == 0) {
            ToastUtils.showToast(activity, activity.getString(R.string.getcheckcode_ok));
        } else {
            String errstr = !StringUtils.isValid(msg) ? activity.getString(R.string.connect_error) : msg;
            RegisterValidateActivity.showMessage(activity, errstr);
        }
    }
}
