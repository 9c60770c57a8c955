/*
 * On pull-to-refresh, reloads the detail WebView and at once marks the pull complete on the view
 * given at construction. The pull indicator therefore closes without waiting for the page to
 * finish.
 */
package app.ui;

import android.webkit.WebView;

import com.cn.selnevan.fragment.custombus.CustomLineDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

public final class CustomLineRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
	private final PullToRefreshWebView refreshView;
	final CustomLineDetailActivity activity;

	public CustomLineRefreshListener(CustomLineDetailActivity host, PullToRefreshWebView view) {
		activity = host;
		refreshView = view;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<WebView> pullBase) {
		CustomLineDetailActivity.getWebView(activity).reload();
		refreshView.onRefreshComplete();
	}
}
