package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.personalcenter.userinfo.UserInfoDetailActivity;

/**
 * The date popup: saves the chosen birthday with the stored gender and area.
 */
public final class BirthdayPickCallback implements DatePickerPopup.OnDateSelectedListener {
    final UserInfoDetailActivity activity;

    public BirthdayPickCallback(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(String date) {
        UserInfoDetailActivity.saveUserInfo(activity, MyApplication.userCenter.age, date, MyApplication.userCenter.token);
    }
}
