package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cn.selnevan.fragment.streetviews.MoreInfoActivity;

/**
 * Shows the event page's loading progress in the activity's progress bar.
 */
public final class ProgressWebChromeClient extends WebChromeClient {
    final MoreInfoActivity activity;

    public ProgressWebChromeClient(MoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        MoreInfoActivity.getProgressBar(activity).setProgress(newProgress);
    }
}
