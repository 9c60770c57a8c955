/*
 * Routes navigation in the event detail web view. URLs with custom schemes trigger app actions
 * (upload config, login, recharge, close, share), .apk links go to the activity, and all other
 * URLs load in the same view. It also shows the progress bar while a page loads. When a page
 * finishes, it decides whether the bottom bar is visible.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.event.EventsDetailActivity;

public final class EventWebViewClient extends WebViewClient {
    final EventsDetailActivity activity;

    public EventWebViewClient(final EventsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Prefixes are checked in order; a url that fails StringUtils.isValid does nothing but is
        // still reported as handled.
        if (StringUtils.isValid(url)) {
            if (url.startsWith("upload-service://")) {
                activity.parseConfig(url);
            } else if (url.startsWith("login-service://")) {
                // 1000 is the request code that the login result is returned with.
                MyApplication.startLoginForResult(activity, 1000);
            } else if (url.startsWith("recharge-service://")) {
                EventsDetailActivity.launch(activity);
            } else if (url.startsWith("close-service://")) {
                activity.onBackPressed();
            } else if (url.startsWith("sns-service://")) {
                EventsDetailActivity.shareByContext(activity, activity, url);
            } else if (url.endsWith(".apk")) {
                EventsDetailActivity.launchWith(activity, activity, url);
            } else {
                // Loading the url here and returning true keeps ordinary links inside this web
                // view.
                view.loadUrl(url);
            }
        }
        return true;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        EventsDetailActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        EventsDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
        // The bottom bar shows on the first page or when a refresh is flagged. On a deeper page it
        // is hidden and the refresh flag is reset.
        if (!view.canGoBack() || EventsDetailActivity.isRefresh(activity)) {
            EventsDetailActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
        } else {
            EventsDetailActivity.resetRefresh(activity);
            EventsDetailActivity.getBottomLayout(activity).setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
    }

}
