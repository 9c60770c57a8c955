/*
 * Prefills the sign-up form from a loaded UserCenter, or from the values SignUpSubmitCallback
 * stored after an earlier success, then refreshes the gender display.
 */
package app.ui;

import com.cn.selnevan.fragment.custombus.SignUpActivity;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;

/**
 * 加载个人信息回调。
 */
public final class SignUpLoadCallback implements LineDataService.LineCallback {

    final SignUpActivity activity;

    public SignUpLoadCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, String message, BusBaseBean data) {
        activity.setLoading(false);
        boolean hasExtra = false;
        if (data != null) {
            UserCenter user = (UserCenter) data;
            // Only a valid extraInfo counts as profile data. extraInfo fills the name input,
            // birthday the tel input, and age sets the static gender. Example: age 0 gives gender
            // 1, and age 2 gives 2.
            if (StringUtils.isValid(user.extraInfo)) {
                hasExtra = true;
                SignUpActivity.getNameInput(activity).setText(user.extraInfo);
                SignUpActivity.getTelInput(activity).setText(user.birthday);
                SignUpActivity.gender = user.age == 0 ? 1 : user.age;
                SignUpActivity.refreshGender(activity);
            }
        }
        // 没有资料时使用上次报名成功时保存的值
        if (!hasExtra) {
            // gender is not set on this path, so refreshGender shows whatever value the static
            // field already holds.
            SignUpActivity.getNameInput(activity).setText(SignUpActivity.maleLabel);
            SignUpActivity.getTelInput(activity).setText(SignUpActivity.femaleLabel);
            SignUpActivity.refreshGender(activity);
        }
    }
}
