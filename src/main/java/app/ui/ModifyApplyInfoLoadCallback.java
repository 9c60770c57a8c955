/*
 * Fills the modify-apply form from a loaded UserCenter record once loading ends.
 */
package app.ui;

import com.cn.selnevan.fragment.custombus.ModifyApplyInfoActivity;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;

/**
 * 申请信息加载回调。
 */
public final class ModifyApplyInfoLoadCallback implements LineDataService.LineCallback {

    final ModifyApplyInfoActivity activity;

    public ModifyApplyInfoLoadCallback(ModifyApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int statusCode, String message, BusBaseBean data) {
        activity.setLoading(false);
        // data must be a UserCenter or the cast throws. Fields are copied only when extraInfo is
        // valid; otherwise the form stays as it is. extraInfo goes to the name field, birthday to
        // the tel field, and age to the gender, with 0 mapped to 1.
        if (data != null) {
            UserCenter user = (UserCenter) data;
            if (StringUtils.isValid(user.extraInfo)) {
                ModifyApplyInfoActivity.getNameEdit(activity).setText(user.extraInfo);
                ModifyApplyInfoActivity.getTelEdit(activity).setText(user.birthday);
                ModifyApplyInfoActivity.setGender(activity, user.age == 0 ? 1 : user.age);
                ModifyApplyInfoActivity.refreshGenderButtons(activity);
            }
        }
    }
}
