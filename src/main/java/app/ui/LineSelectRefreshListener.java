/*
 * Pull-to-refresh on the site selection page reloads the WebView.
 */
package app.ui;

import android.webkit.WebView;

import com.cn.selnevan.fragment.custombus.LineSelectSiteActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新 WebView 页面。
 */
public final class LineSelectRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {

    final LineSelectSiteActivity activity;

    public LineSelectRefreshListener(LineSelectSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        LineSelectSiteActivity.getWebView(activity).reload();
        // reload only starts loading, so the pull indicator closes at once instead of waiting for
        // the page; further progress shows in the progress bar.
        LineSelectSiteActivity.getWebContainer(activity).onRefreshComplete();
    }
}
