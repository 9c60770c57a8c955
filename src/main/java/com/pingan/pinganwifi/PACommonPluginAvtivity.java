package com.pingan.pinganwifi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pingan.pinganwifi.http.response.SetPageInfoResponse;
import com.pingan.pinganwifi.modelimp.JsModelImp;
import com.pingan.wifi.H5FileHelper;

import java.io.File;

/**
 * Host screen of the H5 WiFi page (list.html of the plug-in's h5Root): a title, the page in a
 * WebView bridged to JsModelImp as "webViewHandler", a loading mark and an ad strip the page can
 * show or hide. The views are built in code.
 */
public class PACommonPluginAvtivity extends Activity {

	private WebView webView;
	private JsModelImp jsModel;
	private TextView titleView;
	private ProgressBar loadingView;
	private FrameLayout adView;
	private String goBackCallBack;
	private SetPageInfoResponse pageInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titleView = new TextView(this);
		root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		adView = new FrameLayout(this);
		adView.setVisibility(View.GONE);
		root.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		FrameLayout content = new FrameLayout(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		content.addView(webView);
		loadingView = new ProgressBar(this);
		loadingView.setVisibility(View.GONE);
		content.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		jsModel = new JsModelImp(this, webView);
		webView.addJavascriptInterface(jsModel, "webViewHandler");
		File page = H5FileHelper.installWwwListFile(this);
		if (page.exists()) {
			webView.loadUrl("file://" + page.getAbsolutePath());
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void showLoadingView() {
		loadingView.setVisibility(View.VISIBLE);
	}

	public void hideLoadingView() {
		loadingView.setVisibility(View.GONE);
	}

	public void setGoBackCallBack(String callBack) {
		this.goBackCallBack = callBack;
	}

	// the page's calls (ads, page info) come on the bridge's thread: the views change on the main thread
	public void showAdViewPager() {
		showAdView(View.VISIBLE);
	}

	public void hideAdViewPager() {
		showAdView(View.GONE);
	}

	private void showAdView(final int visibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(visibility);
			}
		});
	}

	public void savePageInfo(final SetPageInfoResponse info) {
		this.pageInfo = info;
		if (info != null && info.title != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setTitle(info.title);
				}
			});
		}
	}

	public void setPageInfo(String json) {
		if (jsModel != null) {
			jsModel.h5callBack("setPageInfo", json);
		}
	}

	@Override
	public void onBackPressed() {
		if (goBackCallBack != null && goBackCallBack.length() > 0) {
			jsModel.h5callBack(goBackCallBack, "");
		} else if (pageInfo != null && pageInfo.backAction != null && pageInfo.backAction.length() > 0) {
			jsModel.h5callBack(pageInfo.backAction, "");
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if (jsModel != null) {
			jsModel.onDestroy();
		}
		super.onDestroy();
	}
}
