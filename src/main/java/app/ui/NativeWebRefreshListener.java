/*
 * Pull-to-refresh handler for the fragment's web page: it closes the refresh indicator straight
 * away and then reloads the web view, so closing does not wait for the page to finish.
 */
package app.ui;

import android.webkit.WebView;

import com.cn.selnevan.fragment.natives.NativeFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class NativeWebRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
	public NativeWebRefreshListener(NativeFragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<WebView> refreshView) {
        NativeFragment.getWebView(fragment).onRefreshComplete();
        this.webView.reload();
    }

    private final WebView webView;
    final NativeFragment fragment;
}
