/*
 * Shows a column of the home page as a pull-to-refresh web page. onCreateView inflates the layout,
 * enables JavaScript, and hands progress, page navigation and pull refresh to helper objects that
 * each receive this fragment. It then shows loading and opens the start page with client
 * parameters added. The static getters let those helpers reach the web view and progress bar,
 * which are null until onCreateView has run.
 */
package com.cn.selnevan.fragment.natives;

import app.ui.AppUtils;
import app.ui.NativeProgressClient;
import app.ui.NativeWebRefreshListener;
import app.ui.NativeWebViewClient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

/**
 * 首页-从在本地（同城）栏目
 */
public class NativeFragment extends BaseFragment {

	private PullToRefreshWebView webView;
	private ProgressBar progressBar;

	public static PullToRefreshWebView getWebView(NativeFragment fragment) {
		return fragment.webView;
	}

	public static ProgressBar getProgressBar(NativeFragment fragment) {
		return fragment.progressBar;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.native_main_layout, container, false);
		webView = (PullToRefreshWebView) view.findViewById(R.id.native_webview);
		progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		// Settings and clients go on the inner WebView, while the refresh listener goes on the
		// pull-to-refresh wrapper around it.
		WebView refreshableView = webView.getRefreshableView();
		refreshableView.getSettings().setJavaScriptEnabled(true);
		refreshableView.setWebChromeClient(new NativeProgressClient(this));
		refreshableView.setWebViewClient(new NativeWebViewClient(this));
		webView.setOnRefreshListener(new NativeWebRefreshListener(this, refreshableView));
		// Loading is shown before loadUrl so the indicator is up while the first page is fetched.
		showLoading(true);
		refreshableView.loadUrl(AppUtils.addClientParams("http://rent.example/tc_index"));
		return view;
	}
}
