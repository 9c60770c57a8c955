/*
 * Shows one notice as a web page. initData loads the "url" extra into the WebView and sets the
 * title to the notice string. NoticeDetailWebClient and NoticeDetailChromeClient receive the
 * activity, and getProgressBar lets outside code reach the progress bar.
 */
package com.cn.selnevan.fragment;

import app.ui.NoticeDetailBackListener;
import app.ui.NoticeDetailChromeClient;
import app.ui.NoticeDetailWebClient;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cn.selnevan.R;
import com.cn.selnevan.base.PushBaseActivity;
import com.cn.selnevan.view.MyTopBar;

public class NoticeDetailActivity extends PushBaseActivity {

    private ProgressBar progressBar;
    private MyTopBar topBar;
	private WebView  webView;

	/**
	 * A static accessor, so code that holds the activity can reach its progress bar.
	 */
	public static ProgressBar getProgressBar(NoticeDetailActivity activity) {
		return activity.progressBar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.noticedetail_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		topBar = (MyTopBar)findViewById(R.id.topbar);
        progressBar = (ProgressBar)findViewById(R.id.progressbar);
		webView = (WebView)findViewById(R.id.noticecontent_webview);
		// The top bar's back area uses NoticeDetailBackListener. The hardware back key is handled
		// separately in onBackPressed.
		topBar.backLayout.setOnClickListener(new NoticeDetailBackListener(this));
	}
	@Override
	protected final void initListeners() {
		webView.setWebViewClient(new NoticeDetailWebClient(this));
		webView.setWebChromeClient(new NoticeDetailChromeClient(this));
	}
	
	@Override
	protected final void initData() {
		topBar.setContentTitle(R.string.notice);
		String url = getIntent().getStringExtra("url");
		webView.loadUrl(url);
	}
	
	//返回上级页面
	@Override
	public void onBackPressed() {
		// Back goes through backToHome(this) instead of the default finish.
		backToHome(this);
	}
}
