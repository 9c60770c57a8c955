/*
 * Receives the local path of a downloaded share image and hands it to the detail activity's share
 * routine. The keyword and extra strings are stored at construction, but only the path goes
 * onward.
 */
package app.ui;

import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailActivity;

public final class ActivityPathCallback implements ShareImageLoader.DownloadCallback {
    private final String keyword;
    private final String extra;

    public ActivityPathCallback(StreetsViewsDetailActivity activity, String keyword, String extra) {
        this.activity = activity;
        this.keyword = keyword;
        this.extra = extra;
    }

    @Override
    public final void onDownloaded(String path) {
        // The path is forwarded as given, with no check for null or emptiness.
        StreetsViewsDetailActivity.shareStreetScape(activity, path);
    }

    final StreetsViewsDetailActivity activity;
}
