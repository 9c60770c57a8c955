/*
 * Web view client for the welfare detail page: it keeps link navigation inside the same WebView
 * and shows the activity's progress bar from page start until page finish.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.personalcenter.MyFuliDetailActivity;

public final class FuliDetailWebViewClient extends WebViewClient {
    final MyFuliDetailActivity activity;

    public FuliDetailWebViewClient(MyFuliDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Every requested URL is loaded into this same view; the base class result is then
        // returned.
        view.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {

        // Shown on each page start and hidden again in onPageFinished.
        MyFuliDetailActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {

        MyFuliDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }
}
