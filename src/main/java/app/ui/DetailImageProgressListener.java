package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;
import com.cn.selnevan.view.MyProgressBar;

public final class DetailImageProgressListener implements ProgressCallback {
    public DetailImageProgressListener(StreetsViewsDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onProgress(int current, int total) {
        if (total != 0) {
            int percent = (int)(((double)current * 100) / (double)total);
            MyProgressBar myProgressBar = detail.getProgressBar();
            StringBuilder loadText = new StringBuilder();
            myProgressBar.messageText.setText(loadText.append("Loading...").append(percent).append("%").toString());
            if (percent == 100) {
                detail.getProgressBar().setVisibility(View.GONE);
            }
        }
    }
    final StreetsViewsDetail detail;
}
