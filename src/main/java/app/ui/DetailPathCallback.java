/*
 * Receives the path of the downloaded share image and passes it to the detail screen's share
 * routine. The keyword and extra strings are stored, but only the path goes onward.
 */
package app.ui;

import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;

public final class DetailPathCallback implements ShareImageLoader.DownloadCallback {
    private final String keyword;
    private final String extra;

    public DetailPathCallback(StreetsViewsDetail detail, String keyword, String extra) {
        this.detail = detail;
        this.keyword = keyword;
        this.extra = extra;
    }

    @Override
    public final void onDownloaded(String path) {
        StreetsViewsDetail.shareStreetScape(detail, path);
    }

    final StreetsViewsDetail detail;
}
