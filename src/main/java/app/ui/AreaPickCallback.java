package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.personalcenter.userinfo.UserInfoDetailActivity;

/**
 * The city popup: saves the chosen area with the stored gender and birthday.
 */
public final class AreaPickCallback implements CityPickerPopup.CitySelectedListener {
    final UserInfoDetailActivity activity;

    public AreaPickCallback(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(String area) {
        UserInfoDetailActivity.saveUserInfo(activity, MyApplication.userCenter.age, MyApplication.userCenter.avatarUrl, area);
    }
}
