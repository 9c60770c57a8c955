/*
 * Turns image download progress into "Loading...N%" text on the detail screen's progress bar, and
 * hides the bar once the percentage reaches 100.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;
import com.cn.selnevan.view.MyProgressBar;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public final class DetailImageProgressListener implements ImageLoadingProgressListener {
    public DetailImageProgressListener(StreetsViewsDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
        // A total of 0, such as for an unknown size, skips the update entirely and so avoids
        // dividing by zero.
        if (total != 0) {
            // For example, 512 of 2048 gives 25.0 and so "Loading...25%". The cast truncates: 2047
            // of 2048 gives 99, so the bar hides only when current equals total.
            int percent = (int)(((double)current * 100) / (double)total);
            MyProgressBar myProgressBar = StreetsViewsDetail.getProgressBar(detail);
            StringBuilder loadText = new StringBuilder();
            myProgressBar.messageText.setText(loadText.append("Loading...").append(percent).append("%").toString());
            if (percent == 100) {
                StreetsViewsDetail.getProgressBar(detail).setVisibility(View.GONE);
            }
        }
    }
    final StreetsViewsDetail detail;
}
