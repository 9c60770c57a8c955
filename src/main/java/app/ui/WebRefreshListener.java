/*
 * Reloads the detail page on pull-down; the refresh indicator ends immediately instead of waiting,
 * and the web clients' progress bar shows the reload instead.
 */
package app.ui;

import android.webkit.WebView;

import com.cn.selnevan.fragment.natives.SecondaryDetailWeb;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * WebView下拉刷新监听器。
 */
public final class WebRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {

	final SecondaryDetailWeb web;
	
	private final WebView webView;
	
	public WebRefreshListener(SecondaryDetailWeb context, WebView webView) {
		this.web = context;
		this.webView = webView;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<WebView> refreshView) {
		SecondaryDetailWeb.getWebView(web).onRefreshComplete();
		webView.reload();
	}
}
