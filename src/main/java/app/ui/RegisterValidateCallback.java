/*
 * Handles the phone validation reply. Loading is cleared first, then on errcode 0 the commit step
 * opens for the stored phone. Otherwise msg is shown as a toast as received.
 */
package app.ui;

import com.cn.selnevan.personalcenter.RegisterValidateActivity;

public final class RegisterValidateCallback implements ResultCallback {
    final RegisterValidateActivity activity;
    private final String phone;

    public RegisterValidateCallback(RegisterValidateActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onResult(int errcode, String msg, Object data) {
        activity.setLoading(false);
        if (errcode == 0) {
            RegisterValidateActivity.openCommit(activity, phone);
        } else {
            ToastUtils.showToast(activity, msg);
        }
    }
}
