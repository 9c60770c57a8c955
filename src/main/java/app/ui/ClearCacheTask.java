package app.ui;

import android.os.AsyncTask;

import com.cn.selnevan.personalcenter.userinfo.SettingMainActivity;

import java.io.File;

/**
 * Settings → clear cache: deletes everything under the app's cache directory (the directory the
 * settings screen measures) and reports 0 to the screen's handler.
 */
public final class ClearCacheTask extends AsyncTask<String, Void, Void> {
    final SettingMainActivity activity;

    public ClearCacheTask(SettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(String... args) {
        File[] files = new File("/data/data/com.cn.selnevan/cache/").listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    activity.deleteRecursively(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        SettingMainActivity.getHandler(activity).sendEmptyMessage(0);
    }
}
