/*
 * Copies WebView load progress, 0 to 100, into the EventJoinActivity progress bar, which therefore
 * fills completely only while its maximum is 100.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cn.selnevan.fragment.event.EventJoinActivity;

public final class EventJoinChromeClient extends WebChromeClient {
    final EventJoinActivity activity;

    public EventJoinChromeClient(EventJoinActivity joinActivity) {
        super();
        activity = joinActivity;
    }

    @Override
    public final void onProgressChanged(WebView webview, int progress) {
        ProgressBar pr = EventJoinActivity.getProgressBar(activity);
        pr.setProgress(progress);
    }
}
