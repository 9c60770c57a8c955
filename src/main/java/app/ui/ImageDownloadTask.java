package app.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;

/**
 * Saves the street view's picture into the download folder (AppPaths.downloadImageDir) and
 * tells the user where it went.
 */
public final class ImageDownloadTask extends AsyncTask<String, Void, String> {
    final StreetsViewsDetail detail;
    private final String url;

    public ImageDownloadTask(StreetsViewsDetail detail) {
        this.detail = detail;
        this.url = detail.streetScape.thumb;
    }

    @Override
    protected String doInBackground(String... params) {
        return AppUtils.getCachedFilePath(url, false);
    }

    @Override
    protected void onPostExecute(String path) {
        Toast.makeText(detail, path != null ? "已保存到" + path : "下载失败", Toast.LENGTH_SHORT).show();
    }
}
