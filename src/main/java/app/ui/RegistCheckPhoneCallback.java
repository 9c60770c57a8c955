/*
 * Handles the phone-check response for registration and password reset. The screen's flow decides
 * what each state means: "reg" requests a code only on state 0, and any other flow requests it
 * only on state 1. Any other state shows the server message or a connection error.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.RegistCheckPhoneActivity;

//验证手机号回调
public final class RegistCheckPhoneCallback implements ApiCallback {

    final RegistCheckPhoneActivity activity;
    private final String phone;

    public RegistCheckPhoneCallback(RegistCheckPhoneActivity registCheckPhone, String phone) {
        this.activity = registCheckPhone;
        this.phone = phone;
    }

    @Override
    public final void onResult(int stateCode, String message, BusBaseBean beanImpl) {
        // Loading ends before any branch, including the one that immediately starts a code
        // request.
        activity.showLoading(false);

        if (stateCode == 0) {
            // 注册验证手机号码
            if (RegistCheckPhoneActivity.getFlow(activity).equals("reg")) {
                //获取验证码
                RegistCheckPhoneActivity.requestCode(activity, phone);
            } else {
               // 手机号不存在，不能使用密码找回功能
                ToastUtils.showToast(activity, activity.getString(R.string.phonenotexist));
            }
        } else if (1 == stateCode) {
            // 注册验证手机号码
            if (RegistCheckPhoneActivity.getFlow(activity).equals("reg")) {

                // The server message is preferred, with a fixed "phone already exists" text when
                // the message is empty.
                RegistCheckPhoneActivity.showMessage(activity, StringUtils.isValid(message) ? message : activity.getString(R.string.phonehasexist));
                //重置密码验证手机  ---> 获取验证码
            } else {
                RegistCheckPhoneActivity.requestCode(activity, phone);
            }
        } else {
            // For any state other than 0 or 1, both flows show the same error.
            RegistCheckPhoneActivity.showMessage(activity, StringUtils.isValid(message) ? message : activity.getString(R.string.connect_error));
        }
    }
}
