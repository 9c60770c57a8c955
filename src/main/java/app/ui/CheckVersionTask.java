package app.ui;

import android.os.AsyncTask;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusAdBean;
import com.cn.selnevan.personalcenter.userinfo.SettingMainActivity;
import com.cn.selnevan.util.update.VersionInfoBean;

/**
 * Settings → check version: reads the version config (AppConfig.fetchVersionConfig) and, when
 * its number is above the installed version, starts the update dialog of AppUpdater; otherwise
 * the screen's handler gets 1 (newest) or 2 (no answer).
 */
public final class CheckVersionTask extends AsyncTask<String, Void, BusAdBean> {
    final SettingMainActivity activity;

    public CheckVersionTask(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final BusAdBean doInBackground(String... args) {
        return AppConfig.fetchVersionConfig();
    }

    @Override
    protected final void onPostExecute(BusAdBean result) {
        if (result == null) {
            SettingMainActivity.getHandler(activity).sendEmptyMessage(2);
            return;
        }
        VersionInfoBean info = result.versionInfo;
        double installed = 0;
        try {
            installed = Double.parseDouble(MyApplication.appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info != null && info.versionNumber > installed) {
            activity.showLoading(false);
            AppUpdater.Holder.getInstance().startUpdate(activity, info, SettingMainActivity.getHandler(activity));
        } else {
            SettingMainActivity.getHandler(activity).sendEmptyMessage(1);
        }
    }
}
