/*
 * Chrome client that mirrors the web view's load progress into the activity's progress bar.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cn.selnevan.njlife.NewsDetailActivity;

public final class NewsDetailChromeClient extends WebChromeClient {

    final NewsDetailActivity activity;

    public NewsDetailChromeClient(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // newProgress runs from 0 to 100 as reported by WebChromeClient.
        NewsDetailActivity.getProgressBar(this.activity).setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
