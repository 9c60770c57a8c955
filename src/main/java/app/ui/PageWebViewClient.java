package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.cn.selnevan.fragment.streetviews.MoreInfoActivity;

/**
 * Keeps links of the event page inside the web view; the progress bar shows while a page
 * loads.
 */
public final class PageWebViewClient extends BaseWebViewClient {
    final MoreInfoActivity activity;

    public PageWebViewClient(MoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MoreInfoActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        MoreInfoActivity.getProgressBar(activity).setVisibility(View.GONE);
    }
}
