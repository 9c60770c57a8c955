package app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cn.selnevan.personalcenter.userinfo.SettingMainActivity;

/**
 * Results of the settings tasks: 0 the cache was cleared (the size is measured again), 1 the
 * installed version is the newest, 2 the version check failed. 4 and 5 come back from AppUpdater
 * when an update flow ends.
 */
public final class SettingHandler extends Handler {
    final SettingMainActivity activity;

    public SettingHandler(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.showLoading(false);
            SettingMainActivity.refreshCacheSize(activity);
            Toast.makeText(activity, "缓存已清除", Toast.LENGTH_SHORT).show();
            break;
        case 1:
            activity.showLoading(false);
            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
            break;
        case 2:
            activity.showLoading(false);
            Toast.makeText(activity, com.cn.selnevan.R.string.connect_error, Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
