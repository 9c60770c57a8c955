package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.IndexFragment;
import com.cn.selnevan.personalcenter.userinfo.SettingMainActivity;

/**
 * Settings → log out: forgets the logged-in user (the session, score and gold, and the stored
 * password that auto-login would use), refreshes the home top bar and closes the settings with
 * RESULT_OK, which also closes the user centre.
 */
public final class LogoutListener implements LogoutPopupWindow.LogoutListener {
    final SettingMainActivity activity;

    public LogoutListener(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLogout() {
        MyApplication.userCenter = null;
        MyApplication.counter = 0;
        MyApplication.zoomFactor = 0;
        ScreenUtils.verboseEnabled = false;
        MyApplication.putUserInfoPreference(activity, "u_pass", null);
        if (IndexFragment.handler != null) {
            IndexFragment.handler.sendEmptyMessage(-2);
        }
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }
}
