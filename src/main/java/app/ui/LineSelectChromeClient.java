/*
 * Feeds WebView load progress into the activity's progress bar. LineSelectWebClient shows and
 * hides that bar; this class only moves its value.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cn.selnevan.fragment.custombus.LineSelectSiteActivity;

/**
 * WebView 进度。
 */
public final class LineSelectChromeClient extends WebChromeClient {

    final LineSelectSiteActivity activity;

    public LineSelectChromeClient(LineSelectSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress runs from 0 to 100 and is passed to the bar unchanged.
        LineSelectSiteActivity.getProgressBar(activity).setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
