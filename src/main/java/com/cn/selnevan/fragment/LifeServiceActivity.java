/*
 * Hosts a web page in a WebView sized from the screen, with back navigation through the page
 * history and an optional share button. initData configures JavaScript, zoom and web storage and
 * attaches the web clients. initListener picks the URL from the intent: check mode shows the score
 * and signs the URL with a timestamp, and other modes add the user id or fall back to the download
 * page. checkComplete, set through setCheckComplete, is returned to the caller when the page is
 * left. showAd loads an overlay ad when the remote switch enables it.
 */
package com.cn.selnevan.fragment;

import app.ui.AdManager2;
import app.ui.AdOverlay;
import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.Config;
import app.ui.DialogConfirmListener;
import app.ui.FormRequest;
import app.ui.LifeServiceChromeClient;
import app.ui.LifeServiceClickListener;
import app.ui.LifeServiceFinishListener;
import app.ui.LifeServiceHandler;
import app.ui.LifeServiceWebClient;
import app.ui.ModalAdListener;
import app.ui.ReloadCallback;
import app.ui.ScreenUtils;
import app.ui.ShareDialogHelper;
import app.ui.StringUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.model.CpmSwitchBean;
import com.cn.selnevan.model.ShareContentBean;
import com.cn.selnevan.view.SildingFinishLayout;

/**
 * 生活服务Activity
 */
public class LifeServiceActivity extends BaseActivity {

	private View backLayout, shareButton;
	private TextView titleText, scoreText;
	private WebView webView;
	private String name;
	private ProgressBar progressBar;
	private String url;
	/** 滑动退出页面 */
	private SildingFinishLayout slidingLayout;
	/** checkCpm广告 */
	private AdManager2 adHelper;
	/** true:是通过积分打开wap页面 */
	private boolean checkComplete;
	/**
	 * The handler is created by the field initialiser, so it exists before onCreate and is exposed
	 * through getHandler.
	 */
	private Handler handler = new LifeServiceHandler(this);

	public static TextView getScoreText(LifeServiceActivity activity) {
		return activity.scoreText;
	}

	public static WebView getWebView(LifeServiceActivity activity) {
		return activity.webView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.lifeservice_layout);
		super.onCreate(savedInstanceState);
	}

	public static ProgressBar getProgressBar(LifeServiceActivity activity) {
		return activity.progressBar;
	}

	public static void setCheckComplete(LifeServiceActivity activity) {
		activity.checkComplete = true;
	}

	@Override
	protected final void initView() {

		shareButton = findView(R.id.sharebtn);
		scoreText = (TextView) findView(R.id.score_tv);
		titleText = (TextView) findView(R.id.content_title_textview);
		backLayout = findView(R.id.back_layout);
		webView = (WebView) findView(R.id.lifeservice_webview);
		ViewGroup.LayoutParams webViewParams = webView.getLayoutParams();
		webViewParams.height = ScreenUtils.minWidth;
		webViewParams.width = ScreenUtils.maxWidth;
		webView.setLayoutParams(webViewParams);
		progressBar = (ProgressBar) findView(R.id.progressbar);
		slidingLayout = (SildingFinishLayout) findView(R.id.sildingfinishlayout);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected final void initData() {
		slidingLayout.finishListener = new LifeServiceFinishListener(this);
		backLayout.setOnClickListener(new LifeServiceClickListener(this));
		// 初始化WebView
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// Web storage goes into the app-private database directory, which getDir creates if it
		// does not exist.
		String databasePath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(databasePath);
		// 设置WebChromeClient
		webView.setWebChromeClient(new LifeServiceChromeClient(this));
		// 设置WebViewClient
		webView.setWebViewClient(new LifeServiceWebClient(this));
	}

	@Override
	public void onBackPressed() {
		// History is used up first, so back leaves the activity only from the first page. Only
		// then is checkComplete returned, under the extra name isCheckComplate.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			if (checkComplete) {
				Intent data = new Intent();
				data.putExtra("isCheckComplate", checkComplete);
				setResult(RESULT_OK, data);
			}
			super.onBackPressed();
		}
	}

	@Override
	protected final void initListener() {
		boolean isShare = getIntent().getBooleanExtra("isshare", false);
		// The share button is visible only when isshare is false, and check mode hides it in every
		// case.
		shareButton.setVisibility(isShare ? View.GONE : View.VISIBLE);
		name = getIntent().getStringExtra("name");
		titleText.setText(name);
		url = getIntent().getStringExtra("url");

		if ("check".equals(getIntent().getStringExtra("name_en"))) {
			shareButton.setVisibility(View.GONE);
			// 积分墙赚积分
			scoreText.setVisibility(View.VISIBLE);
			scoreText.setText(MyApplication.counter + "");

			// 加载网页的话，已经拼好的url还要拼加一些参数再签名
			String paramString = AppUtils.buildUrlWithUid(Config.baseUrlC, url);
			FormRequest formRequest = new FormRequest();
			// One elapsed-seconds value t is used both for the appended timestamp query and for
			// the timestamp key given to the signer, which keeps the two consistent.
			int t = MyApplication.getElapsedSeconds();
			paramString = paramString + MyApplication.buildTimestampQuery(t);
			String sign = paramString;
			String signedUrl = formRequest.signUrlLegacy(new String[] { MyApplication.getTimestampKey(t),
					MyApplication.buildUserParamWithSuffix("uid", "", "") }, sign);
			webView.loadUrl(signedUrl);
		} else {
			// A missing or invalid url loads Config.downloadUrl instead.
			if (StringUtils.isValid(url)) {
				String paramString = AppUtils.buildUrlWithUid(Config.baseUrlC, url);
				webView.loadUrl(paramString);
			} else {
				webView.loadUrl(Config.downloadUrl);
			}
		}

	}

	/** 显示checkCpm开屏广告 */
	public static void showAd(LifeServiceActivity activity) {
		// Returns when the remote switch is missing or disabled. The helper is created once and
		// reused, but each call builds and loads a new 320x480 overlay with the switch's ad id.
		// Its listener receives the helper, the activity and a reload callback.
		if (AppConfig.jdCheck == null || !AppConfig.jdCheck.enabled) {
			return;
		}
		if (activity.adHelper == null) {
			activity.adHelper = new AdManager2();
		}
		AdManager2 helper = activity.adHelper;
		CpmSwitchBean checkAd = AppConfig.jdCheck;
		ReloadCallback callback = new ReloadCallback(activity);
		helper.adOverlay = new AdOverlay(activity, checkAd.adId, "320x480");
		helper.adOverlay.setEventListener(new ModalAdListener(helper, activity, callback));
		helper.adOverlay.load();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sharebtn: {
			ShareDialogHelper shareHelper = new ShareDialogHelper();
			String appName = getString(R.string.app_name);
			// Title and summary fall back to the app name and the default share text when the
			// bean's values are not valid.
			String title = StringUtils.isValid(ShareContentBean.adTitle) ? ShareContentBean.adTitle : appName;
			String content = StringUtils.isValid(ShareContentBean.adSummary) ? ShareContentBean.adSummary
					: getString(R.string.share_ad_content);
			shareHelper.shareAfterPrepare(this, null, title, content, AppUtils.addTypeParam(Config.baseUrlC, url));
		}
			break;
		default:
			break;
		}
	}

	public static void showDownloadDialog(LifeServiceActivity activity, String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.prompt).setMessage(R.string.download_confirm)
				.setIcon(android.R.drawable.ic_dialog_alert);
		// Download is on the negative button and cancel on the positive one. Cancel has no
		// listener, so it only closes the dialog.
		builder.setNegativeButton(R.string.download, new DialogConfirmListener(activity, url)).setPositiveButton(
				R.string.cancel, null).show();
	}

	public static Handler getHandler(LifeServiceActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The ad helper exists only after showAd has run, hence the null check before release.
		if (adHelper != null) {
			adHelper.release();
		}
	}
}
