package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.userinfo.UserInfoDetailActivity;

/**
 * Result of a profile save from the detail screen: on success (UpdateUserHandler has copied the
 * values into userCenter) the gender, birthday and area rows show the saved values.
 */
public final class SaveUserInfoCallback implements ApiClient.ObjectCallback {
    final UserInfoDetailActivity activity;
    private final int gender;
    private final String birthday;
    private final String address;

    public SaveUserInfoCallback(UserInfoDetailActivity activity, int gender, String birthday, String address) {
        this.activity = activity;
        this.gender = gender;
        this.birthday = birthday;
        this.address = address;
    }

    @Override
    public final void onResult(int code, String message, BusBaseBean object) {
        activity.showLoading(false);
        if (code == 0) {
            if (gender == 1) {
                UserInfoDetailActivity.getGenderView(activity).setText(R.string.male);
            } else if (gender == 2) {
                UserInfoDetailActivity.getGenderView(activity).setText(R.string.female);
            }
            UserInfoDetailActivity.getBirthdayView(activity).setText(birthday);
            UserInfoDetailActivity.getLocationView(activity).setText(address);
        }
        Toast.makeText(activity, StringUtils.isValid(message) ? message
                : activity.getString(code == 0 ? R.string.commit_sys_ok : R.string.connect_error), Toast.LENGTH_SHORT).show();
    }
}
