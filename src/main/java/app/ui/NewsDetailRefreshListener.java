/*
 * Pull-to-refresh listener for the detail web view that picks between reloading the page and
 * fetching the detail data again.
 */
package app.ui;

import android.webkit.WebView;

import com.cn.selnevan.njlife.NewsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class NewsDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {

    final NewsDetailActivity activity;

    public NewsDetailRefreshListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<WebView> refreshView) {
        // With both a base URL and a redirect URL the page is simply reloaded and the pull state
        // ended at once; otherwise the detail data is requested again.
        if (StringUtils.isValid(Config.baseUrlC) && StringUtils.isValid(this.activity.redirectUrl)) {
            NewsDetailActivity.getWebView(this.activity).getRefreshableView().reload();
            NewsDetailActivity.getWebView(this.activity).onRefreshComplete();
            return;
        }
        NewsDetailActivity.reloadData(this.activity);
    }
}
