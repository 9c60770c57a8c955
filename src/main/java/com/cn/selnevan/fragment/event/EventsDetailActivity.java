/*
 * Shows one event's detail page in a pull-to-refresh WebView, with a native bar for collecting,
 * sharing and joining the event. initData calls loadEventInfo, which reads the id and redirect
 * extras and requests the detail at once, or first loads domains when Config.baseUrlC is not yet
 * valid. requestEventDetail loads a signed redirect page when one is given, then fetches the
 * detail with a signed request whose parser and binder fill eventsBean and the views. The many
 * static accessors let those outside listeners, parsers and binders read and set this screen's
 * private views and state. Joining either opens a redirect page, or goes through an optional
 * address pick (request 1112) to EventJoinActivity (request 20003), and onActivityResult handles
 * those returns.
 */
package com.cn.selnevan.fragment.event;

import app.ui.AppConfig;
import app.ui.AppPaths;
import app.ui.AppUtils;
import app.ui.Config;
import app.ui.EventApi;
import app.ui.EventDetailBinder;
import app.ui.CollectResultListener;
import app.ui.EventDetailParser;
import app.ui.EventDetailRefreshListener;
import app.ui.EventDetailRequestListener;
import app.ui.EventDetailShareListener;
import app.ui.EventUrls;
import app.ui.EventWebChromeClient;
import app.ui.EventWebViewClient;
import app.ui.JoinResultListener;
import app.ui.MoneyFetcher;
import app.ui.ProgressDialogListener;
import app.ui.ScoreExchanger;
import app.ui.ScreenUtils;
import app.ui.FormRequest;
import app.ui.ShareImageLoader;
import app.ui.ShareSender;
import app.ui.StatusResponseParser;
import app.ui.StringUtils;
import app.ui.ToastUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseWebActivity;
import com.cn.selnevan.fragment.user.MyAddressActivity;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.model.ShareContentBean;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class EventsDetailActivity extends BaseWebActivity {

	private View backLayout;
	private StatelistLinearlayout collectLayout, shareLayout;
	public PullToRefreshWebView refreshWebView;

	private ProgressBar progressBar;
	public Dialog shareDialog;

	private View priceLayout;
	private TextView requestGoidText, priceUnitText;

	// Set from outside through setShareUrl; when no share image URL is known, a non-null value
	// here lets the share button start an image download.
	private String shareUrl;

	private String shareText;

	public EventsBean eventsBean;
	private String activityId;
	// Set through setNeedAddress; when true, the join button first opens MyAddressActivity to pick
	// an address.
	private boolean needAddress;
	private String score;

	private View bottomLayout;
	private TextView offButton;

	private TextView joinText;
	private TextView collectNumText;
	private ImageView favImage;
	private String redirectId;
	// Raised only when a 5000 result comes back, then read and cleared from outside through
	// isRefresh and resetRefresh.
	private boolean needRefresh;
	private ProgressDialog progressDialog2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.eventsdetail_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		backLayout = findViewById(R.id.back_layout);
		refreshWebView = (PullToRefreshWebView) findViewById(R.id.events_webview);
		webView = refreshWebView.getRefreshableView();
		collectLayout = (StatelistLinearlayout) findViewById(R.id.collect_layout);
		shareLayout = (StatelistLinearlayout) findViewById(R.id.share_layout);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		joinText = (TextView) findViewById(R.id.join_tv);
		collectNumText = (TextView) findViewById(R.id.collect_num_textview);
		favImage = (ImageView) findViewById(R.id.favimageview);

		priceLayout = findViewById(R.id.pricelayout);
		// An alpha of 204 out of 255 leaves the price bar's background about 80% opaque.
		priceLayout.getBackground().setAlpha(204);
		requestGoidText = (TextView) findViewById(R.id.requestgoid_tv);
		priceUnitText = (TextView) findViewById(R.id.priceunit_tv);

		offButton = (TextView) findViewById(R.id.off_button);
		bottomLayout = findViewById(R.id.bottom);
	}

	@Override
	protected final void initListeners() {
		joinText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		// The collect and share bars get the same look: a normal shape with all-zero values and a
		// pressed shape in green_1.
		collectLayout
				.setNormalShape(0, 0.0F, 0, 0)
				.setPressedShape(
						this.getColorById(R.color.green_1),
						0.0F,
						0,
						0)
				.applyStateList();
		shareLayout
				.setNormalShape(0, 0.0F, 0, 0)
				.setPressedShape(
						this.getColorById(R.color.green_1),
						0.0F,
						0,
						0)
				.applyStateList();
		collectLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webView.setWebChromeClient(new EventWebChromeClient(this));

		webView.setWebViewClient(new EventWebViewClient(this));

		refreshWebView.setOnRefreshListener(new EventDetailRefreshListener(
				this));
	}

	@Override
	protected final void initData() {
		loadEventInfo();
		// The exchange must run after loadEventInfo, because activityId is only read from the
		// intent there and would otherwise still be null.
		if (getIntent().getBooleanExtra("addscore", false)) {
			ScoreExchanger.SingletonHolder.getInstance().exchange(activityId, 0);
		}
	}

	public static void reloadEventInfo(EventsDetailActivity activity) {
		activity.loadEventInfo();
	}

	// Both ids are read again from the intent on each call, so a reload always uses the values the
	// screen was started with.
	private void loadEventInfo() {
		activityId = getIntent().getStringExtra("id");
		redirectId = getIntent().getStringExtra("redirect");
		// Without a valid base URL the detail request cannot be built, so the domain load is asked
		// for first, with a listener bound to this screen.
		if (StringUtils.isValid(Config.baseUrlC)) {
			requestEventDetail();
		} else {
			AppConfig.AppConfigHolder.getInstance().loadDomains(
					new EventDetailRequestListener(this));
		}
	}

	public static void refreshEventDetail(EventsDetailActivity activity) {
		activity.requestEventDetail();
	}

	// The redirect branch does not return, so when a redirect id is present the page is loaded and
	// the detail fetch below still runs.
	private void requestEventDetail() {
		int timestamp;
		String url;
		if (StringUtils.isValid(redirectId)) {
			new FormRequest();
			timestamp = MyApplication.getElapsedSeconds();

			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(AppUtils.buildUrlWithUid(Config.baseUrlC,
					redirectId));
			urlBuilder.append(MyApplication.buildTimestampQuery(timestamp));

			// The timestamp key and the uid parameter are the values passed for signing the URL
			// built above.
			url = FormRequest.signUrl(new String[] {
					MyApplication.getTimestampKey(timestamp),
					MyApplication.buildUserParamWithSuffix("uid", "", "") },
					urlBuilder.toString());
			webView.loadUrl(url);
			refreshWebView.onRefreshComplete();
		}

		// Runs on every request, before the activityId check, so it also runs when there is no
		// event id.
		MoneyFetcher.fetch(this, null, null);

		// With no event id nothing more is fetched; the loading state is cleared and the
		// pull-to-refresh is ended so the spinner does not stay on.
		if (!StringUtils.isValid(activityId)) {
			this.setLoading(false);
			refreshWebView.onRefreshComplete();
			return;
		}

		EventApi activityApi = EventApi.InstanceHolder.getInstance();
		// For id "42" the URL is detailUrl + "?activityId=42" followed by the user parameter, and
		// the first signature part is "activityId42", a name joined to its value with no
		// separator.
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(EventUrls.detailUrl);
		urlBuilder.append("?activityId=");
		urlBuilder.append(activityId);
		urlBuilder.append(MyApplication.getUserParamOrDefault("euid"));
		url = urlBuilder.toString();

		FormRequest api2 = new FormRequest();
		String signName = Config.activityUrl;
		String[] parts = new String[2];
		parts[0] = "activityId" + activityId;
		parts[1] = MyApplication.appendUserIdOrDefault("euid");
		// EventDetailParser turns the response into the event, and EventDetailBinder puts it on
		// this screen's views.
		api2.getWithSignature(signName, parts, url, new EventDetailParser(
				activityApi, this, new EventDetailBinder(this)));
	}

	public static void setProgressDialog(EventsDetailActivity activity,
			ProgressDialog dialog) {
		activity.progressDialog2 = dialog;
	}

	public static ProgressDialog getProgressDialog(EventsDetailActivity activity) {
		return activity.progressDialog2;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back_layout:
			this.onBackPressed();
			break;
		case R.id.share_layout:
			// Share, collect and join all do nothing until the detail has been loaded into
			// eventsBean.
			if (eventsBean == null)
				break;

			// An image URL that is already known is used directly; otherwise, if shareUrl is set,
			// a progress dialog is shown while the image is downloaded to the temp dir. If neither
			// is set, the click does nothing.
			if (StringUtils.isValid(shareImageUrl)) {
				prepareShare();
			} else if (shareUrl != null) {
				shareDialog = showProgressDialog(this,
						this.getString(R.string.ready_share));

				ShareImageLoader.InstanceHolder.getInstance()
						.downloadImage(this, AppPaths.tempDir, shareText,
								new EventDetailShareListener(this));
			}
			break;
		case R.id.collect_layout:
			if (eventsBean == null)
				break;

			// When ScreenUtils.verboseEnabled is false the login flow is started instead and no
			// request is sent.
			if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLoginRequest(this);
				return;
			}

			EventApi api = EventApi.InstanceHolder.getInstance();

			// The action toggles: a bean not yet marked favourite sends "fav", one already marked
			// sends "cancel".
			int optType;
			if (!eventsBean.isFavourite) {
				optType = 1;
			} else {
				optType = 2;
			}
			CollectResultListener listener = new CollectResultListener(
					this);
			String targetUrl = EventUrls.collectUrl;
			String paramValue;
			String targetUrl2;

			switch (optType) {
			case 2:
				paramValue = "cancel";
				break;
			default:
				paramValue = "fav";
				break;
			}

			// For id "42" and action "fav" the URL is collectUrl?action=fav&activityId=42 plus the
			// user parameter, and the three signed parts are "activityId42", the user id part and
			// "actionfav".
			StringBuilder s = new StringBuilder();
			s.append("activityId");
			s.append(activityId);

			StringBuilder urlBuilder2 = new StringBuilder();
			urlBuilder2.append(targetUrl);
			urlBuilder2.append("?action=");
			urlBuilder2.append(paramValue);
			urlBuilder2.append("&activityId=");
			urlBuilder2.append(activityId);
			urlBuilder2.append(MyApplication.getUserParam("euid"));
			targetUrl2 = urlBuilder2.toString();

			String[] params = new String[3];
			params[0] = s.toString();
			params[1] = MyApplication.appendUserId("euid");
			StringBuilder s2 = new StringBuilder();
			s2.append("action");
			s2.append(paramValue);
			params[2] = s2.toString();
			new FormRequest().getWithSignature(Config.activityUrl, params,
					targetUrl2, new StatusResponseParser(api, listener));
			break;
		case R.id.join_tv:
			if (eventsBean == null)
				break;
			if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLoginRequest(this);
				return;
			}

			// Events with a redirect URL skip the ended, joined and address checks: the signed
			// redirect page is loaded and a join request with a null type is sent.
			if (StringUtils.isValid(eventsBean.redirectUrl)) {
				loadRedirectUrl();
				EventApi.InstanceHolder.getInstance().joinActivity(this,
						activityId, null, new JoinResultListener(this));
				return;
			}

			if (eventsBean.isEnd) {
				ToastUtils.showToastRes(this, R.string.is_end);
				return;
			}
			if (eventsBean.isJoin) {
				ToastUtils.showToastRes(this, R.string.has_joined);
				return;
			}

			if (!ScreenUtils.verboseEnabled) {
				MyApplication.showLoginDialog(this);
				return;
			}

			// With an address required, the join page is opened later from onActivityResult once
			// the picker returns; otherwise it opens now with a null address.
			if (needAddress) {
				this.startActivityForResult(new Intent(this,
						MyAddressActivity.class), 1112);
			} else {
				openJoinPage(null);
			}

			break;
		}
	}

	String redirectUrl2;

	// Builds and signs the URL in the same way as the redirect branch of requestEventDetail, but
	// from eventsBean.redirectUrl. It keeps the result in redirectUrl2, which switches on the web
	// back navigation and the 300/1000 redirect reload.
	private void loadRedirectUrl() {
		new FormRequest();

		int timestamp = MyApplication.getElapsedSeconds();
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(AppUtils.buildUrlWithUid(Config.baseUrlC,
				eventsBean.redirectUrl));
		urlBuilder.append(MyApplication.buildTimestampQuery(timestamp));

		redirectUrl2 = FormRequest.signUrl(new String[] {
				MyApplication.getTimestampKey(timestamp),
				MyApplication.buildUserParamWithSuffix("uid", "", "") },
				urlBuilder.toString());
		webView.loadUrl(redirectUrl2);
	}

	// Reads activity.eventsBean, so it needs the detail to be loaded. The title is the configured
	// activeTitle plus shareText, or the share_event_title string plus shareText when activeTitle
	// is not valid; the summary falls back to share_event_content in the same way.
	public static void showShareDialog(EventsDetailActivity activity,
			String imageUrl, String url, String shareText) {
		new ShareSender(activity,
				StringUtils.isValid(ShareContentBean.activeTitle) ? ShareContentBean.activeTitle
						+ shareText
						: activity.getString(R.string.share_event_title)
								+ shareText,
				StringUtils.isValid(ShareContentBean.activeSummary) ? ShareContentBean.activeSummary
						: activity.getString(R.string.share_event_content),
				url, AppUtils.addTypeParam(Config.baseUrlC,
						activity.eventsBean.activityId), imageUrl,
				new ProgressDialogListener(activity), null);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are handled only when they are OK and any open popup does not consume them;
		// super.onActivityResult sits inside this branch, so other results never reach it.
		if (RESULT_OK == resultCode
				&& (popupWindow == null || !popupWindow.onActivityResult(
						requestCode, resultCode, data))) {
			switch (requestCode) {
			// Address picker return: the join page opens only when data came back, with the chosen
			// addressId.
			case 1112:
				if (data != null) {
					openJoinPage(data.getStringExtra("addressId"));
				}
				break;
			// Codes 300 and 1000 reload the redirect page if one was opened, and otherwise reload
			// the event detail.
			case 300:
			case 1000:
				if (StringUtils.isValid(redirectUrl2)) {
					loadRedirectUrl();
				} else
					loadEventInfo();
				break;
			// The flag is raised before reloading, so the code handling the reload can see it
			// through isRefresh.
			case 5000:
				needRefresh = true;
				loadEventInfo();
				break;
			case 20003:// 参加活动页面返回
				// The bean and the button are updated locally without fetching the detail again.
				if (eventsBean != null) {
					eventsBean.isJoin = true;
					joinText.setText(R.string.has_joined);
					joinText.setBackgroundColor(this
							.getColorById(R.color.gray_9));
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// Extra keys are case-sensitive and must match the ones EventJoinActivity.initData reads;
	// score is the value last set through setScore. Request code 20003 brings the result back to
	// onActivityResult.
	private void openJoinPage(String addressId) {
		Intent joinActivity = new Intent(EventsDetailActivity.this,
				EventJoinActivity.class);
		joinActivity.putExtra("score", score);
		joinActivity.putExtra("PriceUnitValue", eventsBean.priceText);
		joinActivity.putExtra("activityID", activityId);
		joinActivity.putExtra("address", addressId);
		this.startActivityForResult(joinActivity, 20003);
	}

	@Override
	public void onBackPressed() {
		// Once a redirect page has been loaded, back steps through the WebView history first and
		// only leaves the screen when there is none.
		if (StringUtils.isValid(redirectUrl2) && webView.canGoBack()) {
			webView.goBack();
			return;
		} else {
			super.onBackPressed();
		}
	}

	public static void launch(Context context) {
		openRecharge(context);
	}

	public static void launchWith(EventsDetailActivity activity, Context context,
			String url) {
		activity.showDownloadConfirm(context, url);
	}

	// Static accessors like this one give the listeners, parsers and binders that hold this
	// activity access to its private views and state.
	public static StatelistLinearlayout getShareLayout(EventsDetailActivity activity) {
		return activity.shareLayout;
	}

	public static StatelistLinearlayout getCollectLayout(EventsDetailActivity activity) {
		return activity.collectLayout;
	}

	public static ProgressBar getProgressBar(EventsDetailActivity activity) {
		return activity.progressBar;
	}

	public static View getPriceLayout(EventsDetailActivity activity) {
		return activity.priceLayout;
	}

	public static TextView getRequestGoidText(EventsDetailActivity activity) {
		return activity.requestGoidText;
	}

	public static TextView getPriceUnitText(EventsDetailActivity activity) {
		return activity.priceUnitText;
	}

	public static void setShareUrl(EventsDetailActivity activity, String s) {
		activity.shareUrl = s;
	}

	public static void setShareText(EventsDetailActivity activity, String s) {
		activity.shareText = s;
	}

	public static String getShareUrl(EventsDetailActivity activity) {
		return activity.shareUrl;
	}

	public static String getShareText(EventsDetailActivity activity) {
		return activity.shareText;
	}

	public static String getActivityId(EventsDetailActivity activity) {
		return activity.activityId;
	}

	public static void setNeedAddress(EventsDetailActivity activity, boolean b) {
		activity.needAddress = b;
	}

	public static void setScore(EventsDetailActivity activity, String s) {
		activity.score = s;
	}

	public static View getBottomLayout(EventsDetailActivity activity) {
		return activity.bottomLayout;
	}

	public static TextView getOffButton(EventsDetailActivity activity) {
		return activity.offButton;
	}

	public static TextView getJoinText(EventsDetailActivity activity) {
		return activity.joinText;
	}

	public static TextView getCollectNumText(EventsDetailActivity activity) {
		return activity.collectNumText;
	}

	public static ImageView getFavImage(EventsDetailActivity activity) {
		return activity.favImage;
	}

	public static void setRedirectId(EventsDetailActivity activity, String f) {
		activity.redirectId = f;
	}

	public static String getRedirectId(EventsDetailActivity activity) {
		return activity.redirectId;
	}

	// needRefresh is read and cleared in pairs: isRefresh tells whether a 5000 result started the
	// reload, and resetRefresh clears it.
	public static boolean isRefresh(EventsDetailActivity activity) {
		return activity.needRefresh;
	}

	public static void resetRefresh(EventsDetailActivity activity) {
		activity.needRefresh = false;
	}

	public static void dismissDialog(EventsDetailActivity activity, Dialog dialog) {
		activity.dismissDialog(dialog);
	}

	public static void shareByContext(EventsDetailActivity activity, Context context,
			String report) {
		activity.parseShareConfig(context, report);
	}

}
