package app.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.fragment.event.EventJoinActivity;

public final class EventJoinWebViewClient extends WebViewClient {
    final EventJoinActivity activity;

    // Params: (activity: EventJoinActivity)
    public EventJoinWebViewClient(EventJoinActivity a) {
        super();
        activity = a;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (StringUtils.isValid(url)) {
            if (url.startsWith("join-service://")) {
                EventJoinActivity.showJoinDialog(activity);
            } else {
                view.loadUrl(url);
            }
        }
        // Returning true for every URL means the WebView never navigates by itself; ordinary links
        // load in the same view, and empty URLs do nothing.
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        // 0 is View.VISIBLE; onPageFinished uses 8, View.GONE.
        EventJoinActivity.getProgressBar(activity).setVisibility(0);
        super.onPageStarted(view, url, bitmap);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        EventJoinActivity.getProgressBar(activity).setVisibility(8);
        super.onPageFinished(view, url);
    }
}
