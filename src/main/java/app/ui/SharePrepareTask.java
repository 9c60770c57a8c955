package app.ui;

import android.app.Dialog;
import android.os.AsyncTask;

import com.cn.selnevan.base.BaseWebActivity;

/**
 * Prepares a web page's share off the main thread: finds the share image (the cached copy of the
 * page's shareimageurl, else the app's default share image), then closes the progress dialog and
 * opens the share with that image.
 */
public final class SharePrepareTask extends AsyncTask<String, Void, String> {
    private final BaseWebActivity activity;
    private final Dialog dialog;

    public SharePrepareTask(BaseWebActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected String doInBackground(String... params) {
        return AppUtils.getShareImagePath(activity, activity.shareImageUrl);
    }

    @Override
    protected void onPostExecute(String imagePath) {
        activity.dismissDialog(dialog);
        BaseWebActivity.shareToPlatform(activity, imagePath);
    }
}
