/*
 * Shows one welfare item's detail page in a WebView hosted by a pull-to-refresh view, with the
 * bottom bar hidden. initView finds the views and reads intent extras, initData styles the collect
 * and share buttons and configures the WebView, and initListener loads the page built from
 * Config.baseUrlC and the "redirecturl" extra. FuliDetailChromeClient, FuliDetailWebViewClient and
 * ShareProgressCallback reach the progress bar and progress dialog through the static accessors.
 */
package com.cn.selnevan.personalcenter;

import app.ui.AppUtils;
import app.ui.Config;
import app.ui.FuliDetailChromeClient;
import app.ui.FuliDetailWebViewClient;
import app.ui.ShareProgressCallback;
import app.ui.ShareSender;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.personalcenter.model.FuliModel;
import com.cn.selnevan.view.MyProgressBar;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.Serializable;

@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
public class MyFuliDetailActivity extends BaseActivity {

	private View backLayout;
	private WebView webView;
	private StatelistLinearlayout collectLayout;
	private StatelistLinearlayout shareLayout;
	private MyProgressBar progressBar;
	// Relative page address from the "redirecturl" extra, used both to load the page and to build
	// the shared link.
	String redirectUrl;
	private TextView titleText;
	// Set only when the intent carries a "data" extra; sharing needs it.
	private FuliModel fuli;
	private LinearLayout bottomLayout;
	private String fuliId;
	private int userId;
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.eventsdetail_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		backLayout =  findView(R.id.back_layout);
		PullToRefreshWebView pullToRefreshWebView = (PullToRefreshWebView) findView(R.id.events_webview);
		webView = pullToRefreshWebView.getRefreshableView();
		collectLayout =  (StatelistLinearlayout) findView(R.id.collect_layout);
		shareLayout =  (StatelistLinearlayout) findView(R.id.share_layout);
		progressBar = (MyProgressBar) findView(R.id.myprogressbar);
		titleText =  (TextView) findView(R.id.content_title_textview);
		titleText.setText("福利详情");
		bottomLayout = (LinearLayout) findView(R.id.bottom);
		bottomLayout.setVisibility(View.GONE);
		userId = getIntent().getIntExtra("user_id", 0);
		fuliId = getIntent().getStringExtra("fuli_id");
	}

	@Override
	protected final void initData() {
		backLayout.setOnClickListener(this);
		// Both buttons keep a plain normal shape and switch to the green_1 color when pressed.
		collectLayout.setNormalShape(0, 0, 0, 0).setPressedShape(getColorById(R.color.green_1), 0, 0, 0).applyStateList();
		shareLayout.setNormalShape(0, 0, 0, 0).setPressedShape(getColorById(R.color.green_1), 0, 0, 0).applyStateList();
		collectLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		WebSettings webSetting = webView.getSettings();
		// JavaScript is enabled for the loaded page. A wide viewport with overview mode scales the
		// page to the screen width, and zoom uses the built-in controls.
		webSetting.setJavaScriptEnabled(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSetting.setSupportZoom(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setBuiltInZoomControls(true);
		webView.setWebChromeClient(new FuliDetailChromeClient(this));

		webView.setWebViewClient(new FuliDetailWebViewClient(this));
	}

	@Override
	protected final void initListener() {
		Serializable data = getIntent().getSerializableExtra("data");
		if(data != null){
			fuli = (FuliModel) data;
		}
		redirectUrl =getIntent().getStringExtra("redirecturl");
		// AppUtils.buildUrlWithUid joins Config.baseUrlC with the redirect path to form the loaded
		// address.
		String activityUrl = AppUtils.buildUrlWithUid(Config.baseUrlC, redirectUrl);
		webView.loadUrl(activityUrl);
	}


	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.share_layout:
			// Without a FuliModel from the intent, tapping share does nothing.
			if (null != fuli) {
				String localPicPath = AppUtils.getShareImagePath(this, null);
				// The merchant name fills two of ShareSender's text arguments, and the link comes
				// from AppUtils.addTypeParam over the same base and redirect path as the page.
				new ShareSender(MyFuliDetailActivity.this,fuli.merchantName, fuli.merchantName,
						localPicPath, AppUtils.addTypeParam(Config.baseUrlC, redirectUrl), new ShareProgressCallback(this),null);
			}
			break;
		}
	}

	// Lets outside callbacks close a dialog through this activity's dismissDialog.
	public static void dismissDialog(MyFuliDetailActivity myFuliDetailActivity, Dialog progressDialog) {
		myFuliDetailActivity.dismissDialog(progressDialog);
	}

	public static ProgressDialog getProgressDialog(MyFuliDetailActivity act) {
		return act.progressDialog;
	}

	// Outside callbacks store the progress dialog here and read it back through getProgressDialog.
	public static void setProgressDialog(MyFuliDetailActivity myFuliDetailActivity, ProgressDialog progressDialog) {
		myFuliDetailActivity.progressDialog = progressDialog;
	}

	public static MyProgressBar getProgressBar(MyFuliDetailActivity act) {
		return act.progressBar;
	}

}
