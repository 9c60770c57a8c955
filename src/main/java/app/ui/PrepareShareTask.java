package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Prepares a share off the main thread for ShareDialogHelper: finds the local copy of the share
 * image (the cached image of imageUrl, else the app's default share image), then closes the
 * progress dialog and shares title, content and link with it.
 */
public final class PrepareShareTask extends AsyncTask<String, Void, String> {
    private final ShareDialogHelper helper;
    private final Context context;
    private final String imageUrl;
    private final Dialog dialog;
    private final String title;
    private final String content;
    private final String targetUrl;

    public PrepareShareTask(ShareDialogHelper helper, Context context, String imageUrl, Dialog dialog,
            String title, String content, String targetUrl) {
        this.helper = helper;
        this.context = context;
        this.imageUrl = imageUrl;
        this.dialog = dialog;
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
    }

    @Override
    protected String doInBackground(String... params) {
        return AppUtils.getShareImagePath(context, imageUrl);
    }

    @Override
    protected void onPostExecute(String imagePath) {
        ShareDialogHelper.dismissDialog(dialog);
        helper.shareDirect(context, imagePath, title, content, targetUrl, imageUrl);
    }
}
