package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.fragment.rob.RobDetailWeb;

/**
 * Shows the progress bar while the snatch page loads and ends the pull-to-refresh when it has.
 */
public final class RobDetailWebViewClient extends WebViewClient {
    final RobDetailWeb web;

    public RobDetailWebViewClient(RobDetailWeb web) {
        this.web = web;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        RobDetailWeb.getProgressBar(web).setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        RobDetailWeb.getProgressBar(web).setVisibility(View.GONE);
        RobDetailWeb.getWebView(web).onRefreshComplete();
        super.onPageFinished(view, url);
    }
}
