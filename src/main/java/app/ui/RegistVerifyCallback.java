/*
 * Handles the send-code response during phone registration: a success opens the validation step
 * with the phone and the server message, and any failure shows a message.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.RegistCheckPhoneActivity;

//发送验证码回调
public final class RegistVerifyCallback implements ApiCallback {

    final RegistCheckPhoneActivity activity;

    private final String phone;

    public RegistVerifyCallback(RegistCheckPhoneActivity activity, String phone) {

        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onResult(int stateCode, String message, BusBaseBean beanImpl) {

        if (stateCode == 0) {

            // The server message is passed on as well as the phone number.
            RegistCheckPhoneActivity.openValidate(activity, phone, message);

        } else {

            // Without a usable server message, a connection error text is shown instead.
            RegistCheckPhoneActivity.showMessage(activity, StringUtils.isValid(message) ? message : activity.getString(R.string.connect_error));
        }
    }
}
