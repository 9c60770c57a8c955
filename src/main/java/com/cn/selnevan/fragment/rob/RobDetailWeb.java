/*
 * Shows the detail page of one snatch in a pull-to-refresh WebView, with a bottom bar for joining,
 * sharing and viewing the result. initListener reads either a serialized RobBean or a plain id
 * from the intent and calls requestDetail, which loads domains first when Config.apiBaseUrl is not
 * valid and otherwise calls fetchDetail. The static getters and setters let callback and handler
 * classes that are handed this activity read and write its private views and state, and updateView
 * renders whatever robBean then holds. The rob button chooses between a free-count dialog, the pay
 * screen and a plain pay dialog, and finishWithResult reports the newest joined and left counts
 * back to the caller.
 */
package com.cn.selnevan.fragment.rob;

import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.Config;
import app.ui.DetailHandler;
import app.ui.DialogHelper;
import app.ui.RobDetailDomainCallback;
import app.ui.FormRequest;
import app.ui.MoneyFetcher;
import app.ui.RobApi;
import app.ui.RobDetailCallback;
import app.ui.RobDetailChromeClient;
import app.ui.RobDetailLoadCallback;
import app.ui.RobDetailPayCallback;
import app.ui.RobDetailProgressCallback;
import app.ui.RobDetailRefreshCallback;
import app.ui.RobDetailWebViewClient;
import app.ui.RobPayDialog;
import app.ui.RobPayWithFreeDialog;
import app.ui.ScoreExchanger;
import app.ui.ScreenUtils;
import app.ui.ShareSender;
import app.ui.StringUtils;
import app.ui.RobUrls;
import app.ui.RobDetailRefreshListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.mall.PayActivity;
import com.cn.selnevan.fragment.rob.model.RobBean;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;

@SuppressLint("NewApi")
public class RobDetailWeb extends BaseActivity {
	/**
	 * Snatch id used by fetchDetail; it comes from the "id" extra and is replaced by the bean's id
	 * when a "data" bean is passed.
	 */
	String robId;

	/** 夺宝详情Bean类 */
	private RobBean robBean;

	/**
	 * List index from the "position" extra, -1 when absent; it is only echoed back in the result
	 * intent so the caller can find its row.
	 */
	private int position;

	/**
	 * Set in updateView from robBean.price, and compared with MyApplication.zoomFactor in onClick
	 * to choose between the pay screen and the pay dialog.
	 */
	public BigDecimal balance;

	/** 点击查看结果Button */
	private TextView showResultText;
	/** 立即夺宝按钮 */
	private TextView robText;
	private View reloadView;
	private TextView integralText;
	private TextView requestGoIdText;
	private View bottomLayout;
	private PullToRefreshWebView webView;
	private ProgressBar progressBar;
	private View shareButton;
	/** 夺宝已结束的 */
	private View overLayout;
	/** 夺宝还在继续 */
	private View goonLayout;

	public ProgressDialog loadingDialog;

	/**
	 * Pay dialog for the ordinary path; request 900 resumes its payment, and once it exists its
	 * counts take priority in finishWithResult.
	 */
	private RobPayDialog singleBuyDialog;
	/**
	 * Handed to every MoneyFetcher.fetch call made by this screen.
	 */
	private Handler handler = new DetailHandler(this);

	/**
	 * Only stored and read through the static setPendingDialog and getPendingDialog pair.
	 */
	private DialogHelper pendingDialog;

	/**
	 * Quantity handed to both pay dialogs, starting at "1"; the string "0" makes the rob button
	 * show a toast and stop.
	 */
	private String buyNumber = "1";
	private RobPayWithFreeDialog buyDialog;
	/**
	 * Set from outside through setBuyCount; when positive, the rob button opens
	 * RobPayWithFreeDialog and skips the balance check.
	 */
	private int buyCount;

	/**
	 * Static accessors give classes that only hold a reference to this activity access to its
	 * private fields; this one delegates to the inherited instance dismissDialog.
	 */
	public static void dismissDialog(RobDetailWeb activity, Dialog dialog) {
		activity.dismissDialog(dialog);

	}

	public static TextView getIntegralText(RobDetailWeb activity) {
		return activity.integralText;
	}

	public static PullToRefreshWebView getWebView(RobDetailWeb activity) {
		return activity.webView;
	}

	public static ProgressBar getProgressBar(RobDetailWeb activity) {
		return activity.progressBar;
	}

	public static View getReloadView(RobDetailWeb activity) {
		return activity.reloadView;
	}

	public static TextView getRequestGoIdText(RobDetailWeb activity) {
		return activity.requestGoIdText;
	}

	public static void setRobBean(RobDetailWeb activity, RobBean bean) {
		activity.robBean = bean;
	}

	public static RobBean getRobBean(RobDetailWeb activity) {
		return activity.robBean;
	}

	public static void setBuyNumber(RobDetailWeb activity, String number) {
		activity.buyNumber = number;
	}

	public static String getBuyNumber(RobDetailWeb activity) {
		return activity.buyNumber;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.robdetailweb_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		integralText = (TextView) findView(R.id.integral_tv);
		shareButton = findView(R.id.sharebtn);
		webView = (PullToRefreshWebView) findView(R.id.webview);
		progressBar = (ProgressBar) findView(R.id.progressbar);
		showResultText = (TextView) findView(R.id.showresult_tv);
		overLayout = findView(R.id.over_layout);
		goonLayout = findView(R.id.goon_layout);
		requestGoIdText = (TextView) findView(R.id.robrequestgoid_tv);
		robText = (TextView) findView(R.id.rob_tv);
		bottomLayout = findView(R.id.bottom);
		reloadView = findView(R.id.reload_tv);
	}

	@Override
	protected final void initData() {
		reloadView.setOnClickListener(this);
		showResultText.setOnClickListener(this);
		robText.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		// 设置刷新监听
		webView.setOnRefreshListener(new RobDetailRefreshListener(this));

		// The pull-to-refresh wrapper holds a plain WebView, and all settings and clients are
		// applied to that inner view.
		final WebView originView = webView.getRefreshableView();
		WebSettings webSettings = originView.getSettings();
		// JavaScript is turned on so the page's scripts run, and the wide viewport makes the
		// WebView honour the page's viewport meta tag.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		// 开启 DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		// 开启数据库
		webSettings.setDatabaseEnabled(true);
		// getDir opens, or creates, an app-private "database" directory, and its path becomes the
		// WebView database location.
		String dir = this.getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		// 设置数据库路径
		webSettings.setDatabasePath(dir);

		// Both the chrome client and the view client receive this activity, so page progress and
		// load events can reach its views.
		originView.setWebChromeClient(new RobDetailChromeClient(this));
		webView.getRefreshableView().setWebViewClient(
				new RobDetailWebViewClient(this));
	}

	@Override
	protected final void initListener() {
		position = getIntent().getIntExtra("position", -1);
		Serializable serializableExtra = getIntent().getSerializableExtra(
				"data");
		robId = getIntent().getStringExtra("id");
		// A serialized bean wins over the "id" extra: robBean is set at once and robId is
		// overwritten with the bean's id, so a caller may pass either one.
		if (serializableExtra != null) {
			robBean = (RobBean) serializableExtra;
			robId = robBean.id;
		}
		requestDetail();
	}

	/**
	 * 请求夺宝详情
	 */
	private void requestDetail() {
		// The loading indicator goes up before the branch, so it is shown on both the domain path
		// and the direct path.
		showLoading(true);
		// An invalid base URL means the request cannot be built yet, so the domains are loaded
		// first and RobDetailDomainCallback gets this activity.
		if (!StringUtils.isValid(Config.apiBaseUrl)) {
			AppConfig.AppConfigHolder.getInstance().loadDomains(
					new RobDetailDomainCallback(this));
		} else {
			fetchDetail();
		}
	}

	/**
	 * Goes straight to fetchDetail, with no loading indicator and no domain check, so it assumes
	 * Config.apiBaseUrl is already set.
	 */
	public static void reloadDetail(RobDetailWeb activity) {
		activity.fetchDetail();
	}

	private void fetchDetail() {
		RobApi api = RobApi.RobApiHolder.getInstance();
		String id = robId;
		RobDetailLoadCallback callback = new RobDetailLoadCallback(this);
		// The signature names mirror the query string: "snatchId" is joined directly to the id, so
		// id 42 gives "snatchId42", followed by the euid entry from MyApplication.
		String[] signPairNames = {
				"snatchId" + id,
				MyApplication.appendUserIdOrDefault("euid") };
		String url = RobUrls.snatchUrl + "?snatchId=" + id
				+ MyApplication.getUserParamOrDefault("euid");
		// The signed GET is sent against Config.apiBaseUrl, and RobDetailCallback receives the
		// api, the id and the load callback that carries this activity.
		new FormRequest(this).getWithSignature(Config.apiBaseUrl, signPairNames,
				url, new RobDetailCallback(api, id, callback));
		MoneyFetcher.fetch(this, handler, null);
		// addscore为true时才加分
		if (getIntent().getBooleanExtra("addscore", false)) {
			ScoreExchanger.SingletonHolder.getInstance().exchange(robId, 4);

		}
		// The free check runs only when ScreenUtils.verboseEnabled is true, and its
		// RobDetailRefreshCallback gets this activity.
		if (ScreenUtils.verboseEnabled) {
			RobApi.RobApiHolder.getInstance().checkFree(this,
					new RobDetailRefreshCallback(this));
		}

	}

	public static void updateView(RobDetailWeb activity) {
		// With a bean, the reload view is hidden, the bottom bar is shown and redirectUrl, built
		// with Config.baseUrlC, is loaded; with null, only the reload button and a hidden bottom
		// bar remain.
		if (activity.robBean != null) {
			activity.reloadView.setVisibility(View.GONE);
			activity.bottomLayout.setVisibility(View.VISIBLE);
			activity.webView.getRefreshableView().loadUrl(
					AppUtils.buildUrlWithUid(Config.baseUrlC,
							activity.robBean.redirectUrl));
			// States 2, 3 and 4 show overLayout, and any other state value keeps goonLayout
			// visible.
			if (activity.robBean.snatchState == 2
					|| activity.robBean.snatchState == 3
					|| activity.robBean.snatchState == 4) {
				activity.overLayout.setVisibility(View.VISIBLE);
				activity.goonLayout.setVisibility(View.GONE);
			} else {
				activity.overLayout.setVisibility(View.GONE);
				activity.goonLayout.setVisibility(View.VISIBLE);
			}
			// No seats left: the rob button is disabled and greyed out with gray_9.
			if (activity.robBean.leftTimes <= 0) {
				activity.robText.setEnabled(false);
				activity.robText.setBackgroundColor(activity
						.getColorById(R.color.gray_9));
			}

			if (activity.robBean.snatchState == 4) {
				// 隐藏查看结果Button
				activity.showResultText.setVisibility(View.GONE);
			}
			// The same price string both feeds balance and is shown in requestGoIdText.
			activity.balance = new BigDecimal(activity.robBean.price);
			activity.requestGoIdText.setText(activity.robBean.price);
		} else {
			// 数据没加载成功，显示可重加载Button
			activity.reloadView.setVisibility(View.VISIBLE);
			// 隐藏底部布局
			activity.bottomLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.sharebtn:

			if (robBean != null) {
				// The share uses the path of the thumb's disk-cached file when the image loader
				// has one and null otherwise, and the shared link comes from
				// AppUtils.addTypeParam.
				File cachedFile = imageLoader.getDiskCache().get(robBean.thumb);
				new ShareSender(this, robBean.name, getString(R.string.share_event_content), cachedFile != null ? cachedFile.getPath() : null, AppUtils.addTypeParam(Config.baseUrlC, robBean.redirectUrl), robBean.thumb, new RobDetailProgressCallback(this), null);
			}
			break;
		case R.id.reload_tv:
			requestDetail();
			break;
		case R.id.showresult_tv:
			if (robBean != null) {
				// The result screen receives the whole bean as "data".
				startActivity(new Intent(this, RobDetailActivity.class).putExtra("data", robBean));
			}

			break;

		case R.id.rob_tv:
			// When ScreenUtils.verboseEnabled is false, the tap only starts
			// MyApplication.startLoginRequest.
			if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLoginRequest(this);
				break;
			}
			// Checks run in this order: a quantity of "0" is refused, a positive buyCount opens
			// the free dialog, and then balance decides between PayActivity and RobPayDialog.
			dismissDialog(singleBuyDialog);
			if ("0".equals(buyNumber)) {
				Toast.makeText(this, R.string.empty_buynumber,
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (buyCount > 0) {
				dismissDialog(buyDialog);
				buyDialog = new RobPayWithFreeDialog(this, robBean, buyNumber,
						buyCount);
				buyDialog.show();
				break;
			}
			// zoomFactor is parsed from its string form, and min is balance minus that value; for
			// example, balance 10 and zoomFactor 8 give 2 > 0, so PayActivity opens with count
			// "10" under request 20000, while equal values give 0 and the dialog opens.
			BigDecimal big = new BigDecimal(MyApplication.zoomFactor + "");
			double min = balance.subtract(big).doubleValue();
			if (min > 0) {
				// 金币不足，进入支付
				startActivityForResult(
						new Intent(this, PayActivity.class).putExtra(
								"count", balance + ""), 20000);
			} else {
				// 金币足够，弹出夺宝对话框
				dismissDialog(singleBuyDialog);
				singleBuyDialog = new RobPayDialog(this, robBean, buyNumber);
				singleBuyDialog.show();
			}
			break;

		default:
			break;
		}
	}

	public static void setPendingDialog(RobDetailWeb activity,
			DialogHelper dialog) {
		activity.pendingDialog = dialog;
	}

	public static DialogHelper getPendingDialog(RobDetailWeb activity) {
		return activity.pendingDialog;
	}

	/**
	 * Fallback counts for finishWithResult when neither pay dialog was created; they stay -1
	 * unless set through the static setters.
	 */
	private int resultNumber = -1;
	private int resultLeftNumber = -1;

	public static void setResultNumber(RobDetailWeb activity, int num) {
		activity.resultNumber = num;
	}

	public static void setResultLeftNumber(RobDetailWeb activity, int num) {
		activity.resultLeftNumber = num;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, and super.onActivityResult is also reached only in that case.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			// Codes 900 and 20001 resume payment in singleBuyDialog and buyDialog respectively, if
			// that dialog exists.
			case 900:
				if (singleBuyDialog != null) {
					singleBuyDialog.startPay();
				}
				break;
			// initListener reads the intent again and repeats the whole detail request.
			case 5000:
				// 重新加载夺宝详情
				initListener();
				break;
			case 6000:
				finishWithResult();
				finish();
				break;
			// 支付返回，刷新界面金币数量
			case 20000:
				MoneyFetcher.fetch(this, handler, new RobDetailPayCallback(this));
				break;
			case 20001:
				if (buyDialog != null) {
					buyDialog.startPay();
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void setBuyCount(RobDetailWeb activity, int count) {
		activity.buyCount = count;

	}

	@Override
	public void onBack(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView history; only when no page is left does the activity set
		// its result and close.
		if (webView.getRefreshableView().canGoBack()) {
			webView.getRefreshableView().goBack();
		} else {
			// finishWithResult reads robBean.id, so it is skipped when no bean has been
			// loaded.
			if (robBean != null) {
				finishWithResult();
			}
			super.onBackPressed();
		}
	}

	/**
	 * 返回结果
	 */
	private void finishWithResult() {
		// The result always carries the bean id and position under the keys that RobMainActivity
		// reads for request 2000; the counts come from singleBuyDialog if it exists, else
		// buyDialog, else the stored fallbacks, and robBean must be non-null here.
		if (singleBuyDialog != null) {
			// 返回最新的参与人数和剩余人数
			setResult(Activity.RESULT_OK, new Intent()
					.putExtra("id", robBean.id)
					.putExtra("number",
							singleBuyDialog.joinedTimes)
					.putExtra("LeftNumber",
							singleBuyDialog.leftTimes).putExtra("position", position));
		} else if (buyDialog != null) {
			setResult(Activity.RESULT_OK, new Intent()
					.putExtra("id", robBean.id)
					.putExtra("number", buyDialog.joinedTimes)
					.putExtra("LeftNumber", buyDialog.leftTimes).putExtra("position", position));
		} else {
			setResult(Activity.RESULT_OK, new Intent()
					.putExtra("id", robBean.id)
					.putExtra("number", resultNumber)
					.putExtra("LeftNumber", resultLeftNumber)
					.putExtra("position", position));
		}
	}

}
