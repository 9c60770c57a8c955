package app.ui;

import android.app.Activity;
import android.os.AsyncTask;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusAdBean;
import com.cn.selnevan.util.update.VersionInfoBean;

/**
 * The version check of the main screen. It fetches the version response again off the main thread
 * (AppConfig.fetchVersionConfig), falling back to the one loaded at start, and hands a newer
 * version to AppUpdater. AppMessageHandler gets AppUpdater's result: 4 (a forced update was
 * declined) exits the app.
 */
public final class SettingsHost extends AsyncTask<String, Void, VersionInfoBean> {
    final Activity context;

    public SettingsHost(Activity context) {
        this.context = context;
    }

    @Override
    protected VersionInfoBean doInBackground(String... params) {
        BusAdBean bean = AppConfig.fetchVersionConfig();
        if (bean != null && bean.versionInfo != null) {
            return bean.versionInfo;
        }
        return MyApplication.busAdBean != null ? MyApplication.busAdBean.versionInfo : null;
    }

    @Override
    protected void onPostExecute(VersionInfoBean info) {
        // Versions compare as decimals, as MyApplication compares them: "2.3" is newer than "2.1".
        if (info != null && info.versionNumber > Double.parseDouble(AppUpdater.getVersionName(context))) {
            AppUpdater.Holder.getInstance().startUpdate(context, info, new AppMessageHandler(this));
        }
    }
}
