/*
 * Pull-to-refresh handler for the detail web view. When Config.baseUrlC fails StringUtils.isValid
 * it reloads the event data through the activity; otherwise it reloads the page.
 */
package app.ui;

import android.webkit.WebView;

import com.cn.selnevan.fragment.event.EventsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class EventDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    final EventsDetailActivity activity;

    public EventDetailRefreshListener(final EventsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<WebView> refreshView) {
        if (!StringUtils.isValid(Config.baseUrlC) || !StringUtils.isValid(Config.baseUrlC)) {
            EventsDetailActivity.reloadEventInfo(activity);
        } else {
            activity.webView.reload();
            // The refresh indicator is cleared right after reload is called, not when the page
            // finishes.
            activity.refreshWebView.onRefreshComplete();
        }
    }

}
