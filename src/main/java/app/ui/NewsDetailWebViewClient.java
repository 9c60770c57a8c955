/*
 * Web view client for the detail page that keeps link navigation inside the same web view and
 * shows the progress bar while a page loads.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.njlife.NewsDetailActivity;

public final class NewsDetailWebViewClient extends WebViewClient {

    final NewsDetailActivity activity;

    public NewsDetailWebViewClient(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here keeps followed links in this view instead of handing them to
        // another app.
        view.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Shown on each page start and hidden on finish, so each redirect shows it again.
        NewsDetailActivity.getProgressBar(this.activity).setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        NewsDetailActivity.getProgressBar(this.activity).setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }
}
