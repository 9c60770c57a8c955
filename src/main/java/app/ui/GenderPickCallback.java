package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.personalcenter.userinfo.UserInfoDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The gender popup: male saves gender 1, female 2, with the stored birthday and area.
 */
public final class GenderPickCallback implements View.OnClickListener {
    final UserInfoDetailActivity activity;

    public GenderPickCallback(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        UserInfoDetailActivity.getGenderPicker(activity).dismiss();
        int gender = v.getId() == R.id.male_textview ? 1 : 2;
        UserInfoDetailActivity.saveUserInfo(activity, gender, MyApplication.userCenter.avatarUrl,
                MyApplication.userCenter.token);
    }
}
