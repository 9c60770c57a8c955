/*
 * Forwards the web view's load progress, 0 to 100, to the detail screen's progress bar, which
 * EventWebViewClient shows and hides around each page load.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cn.selnevan.fragment.event.EventsDetailActivity;

public final class EventWebChromeClient extends WebChromeClient {
    final EventsDetailActivity activity;

    public EventWebChromeClient(final EventsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        EventsDetailActivity.getProgressBar(activity).setProgress(newProgress);
    }

}
