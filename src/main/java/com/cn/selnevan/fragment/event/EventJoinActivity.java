/*
 * Screen that hosts the web page for joining an event. It loads the page in a WebView whose chrome
 * and view clients are bound to this activity. initData reads the score, price unit, activity id
 * and address passed in by the caller and builds the page URL. The static helpers below let those
 * clients and callbacks show the join dialog, send the join request and read the progress bar and
 * address.
 */
package com.cn.selnevan.fragment.event;

import app.ui.AppUtils;
import app.ui.Config;
import app.ui.EventApi;
import app.ui.EventJoinCallback;
import app.ui.EventJoinChromeClient;
import app.ui.EventJoinResultCallback;
import app.ui.EventJoinWebViewClient;
import app.ui.JoinEventDialog;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;

public class EventJoinActivity extends BaseActivity {

	private WebView webView;
	private ProgressBar progressBar;
	private String score;
	private String priceUnitValue;
	private String activityId;
	private String address;
	private JoinEventDialog joinDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.eventjoin_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		webView = (WebView) findView(R.id.events_webview);
		progressBar = (ProgressBar) findView(R.id.progressbar);
	}

	@Override
	protected final void initListeners() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webView.setWebChromeClient(new EventJoinChromeClient(this));
		webView.setWebViewClient(new EventJoinWebViewClient(this));
	}

	@Override
	protected final void initData() {
		// These keys match the extras put by EventsDetailActivity.openJoinPage; address is null
		// when that screen opens this one without picking an address.
		score = getIntent().getStringExtra("score");
		priceUnitValue = getIntent().getStringExtra("PriceUnitValue");
		activityId = getIntent().getStringExtra("activityID");
		address = getIntent().getStringExtra("address");

		// The path starts relative, with the encoded user parameter appended, and
		// AppUtils.prependHost then puts Config.baseUrlC in front of it.
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("activity?client=android");
		urlBuilder.append(MyApplication.getEncodedUserParam("euid"));
		String url = AppUtils.prependHost(Config.baseUrlC,
				urlBuilder.toString());

		webView.loadUrl(url);
	}

	// 显示加入活动对话框
	public static void showJoinDialog(EventJoinActivity activity) {
		activity.dismissDialog(activity.joinDialog);

		activity.joinDialog = new JoinEventDialog(activity,
				new EventJoinCallback(activity), activity.score,
				activity.priceUnitValue);
		activity.joinDialog.show();
	}

	// 提交加入
	public static void submitJoin(EventJoinActivity activity, String type) {
		activity.setLoading(true);
		EventApi.InstanceHolder.getInstance().joinActivity(activity,
				activity.activityId, type, new EventJoinResultCallback(activity));
	}

	public static ProgressBar getProgressBar(EventJoinActivity activity) {
		return activity.progressBar;
	}

	public static String getAddress(EventJoinActivity activity) {
		return activity.address;
	}

}
