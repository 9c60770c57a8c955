/*
 * Shows the detail page of one second-hand item or one house in a pull-to-refresh web view. If the
 * intent carries a SecondaryBean, its page is loaded at once. Otherwise a detail request is built
 * from the id and flag extras, and the response goes through DetailResponseHandler to
 * SecondaryDetailCallback. setBean lets other code store a bean later, and sharing works only once
 * a bean is present. Back first steps through the web view's history.
 */
package com.cn.selnevan.fragment.natives;

import app.ui.TradeUrls;
import app.ui.ApiUrls;
import app.ui.AppUtils;
import app.ui.Config;
import app.ui.DetailResponseHandler;
import app.ui.ApiClient;
import app.ui.ListingApi;
import app.ui.SecondaryDetailCallback;
import app.ui.SecondaryWebChromeClient;
import app.ui.SecondaryWebViewClient;
import app.ui.ShareDialogHelper;
import app.ui.WebRefreshListener;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class SecondaryDetailWeb extends BaseActivity {

	private PullToRefreshWebView webView;
	private ProgressBar progressBar;
	/**
	 * 0 selects second-hand goods and 1 a house; the switch in initListener matches no other
	 * value.
	 */
	private int flag;
	private String id;
	/**
	 * Created on the first share and reused for later shares.
	 */
	private ShareDialogHelper shareHelper;
	private SecondaryBean bean;

	public static PullToRefreshWebView getWebView(SecondaryDetailWeb activity) {
		return activity.webView;
	}

	public static ProgressBar getProgressBar(SecondaryDetailWeb activity) {
		return activity.progressBar;
	}

	public static void setBean(SecondaryDetailWeb activity, SecondaryBean bean) {
		activity.bean = bean;
	}

	public static SecondaryBean getBean(SecondaryDetailWeb activity) {
		return activity.bean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.secondary_detail_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		webView = (PullToRefreshWebView) findView(R.id.nativedetail_webview);
		progressBar = (ProgressBar) findView(R.id.progressbar);
	}

	@Override
	protected final void initData() {
		WebView refreshableView = webView.getRefreshableView();
		refreshableView.getSettings().setJavaScriptEnabled(true);
		refreshableView.setWebChromeClient(new SecondaryWebChromeClient(this));
		refreshableView.setWebViewClient(new SecondaryWebViewClient(this));
		webView.setOnRefreshListener(new WebRefreshListener(this, refreshableView));
	}

	@Override
	protected final void initListener() {
		id = getIntent().getStringExtra("id");
		flag = getIntent().getIntExtra("flag", 0);
		// Null when the intent has no data extra, which leads to the network branch below.
		bean = (SecondaryBean) getIntent().getSerializableExtra("data");
		if (null != bean) {
			// No detail request is sent in this branch; the page address is built from
			// Config.baseUrlC and bean.url.
			webView.getRefreshableView().loadUrl(AppUtils.buildUrlWithUid(Config.baseUrlC, bean.url));
		} else {
			showLoading(true);
			ListingApi api = ListingApi.Holder.getInstance();
			int flag = this.flag;
			String id = this.id;
			SecondaryDetailCallback callback = new SecondaryDetailCallback(this);
			RequestParams params = new RequestParams();
			String url = null;
			// flag 0: second-hand goods, 1: house
			switch (flag) {
			case 0:
				url = TradeUrls.secondMsgUrl;
				params.put("goods_id", id);
				// Each kind of item gets its own key from hashPair, using a fixed pair per
				// endpoint.
				params.put("key", MyApplication.hashPair("1", "second_msg"));
				break;
			case 1:
				params.put("goods_id", id);
				params.put("key", MyApplication.hashPair("1", "house_msg"));
				url = TradeUrls.houseMsgUrl;
				break;
			}
			// The client parameter is added after the switch, so every request carries it.
			params.put("client", "android");
			// The handler is given the flag together with the callback that receives the parsed
			// detail.
			new ApiClient(this).request(url, params, new DetailResponseHandler(api, flag, callback));
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.share_btn:
			// Sharing does nothing until a bean exists, whether from the intent or set later;
			// bean.name is used as both title and text.
			if (null != bean) {
				if (null == shareHelper) {
					shareHelper = new ShareDialogHelper(this);
				}
				shareHelper.shareWithCachedImage(bean.imageUrl, bean.name, bean.name, bean.url);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back moves through the web view's history first and leaves the activity only when there
		// is nothing to go back to.
		if (webView.getRefreshableView().canGoBack()) {
			webView.getRefreshableView().goBack();
		} else {
			super.onBackPressed();
		}
	}

}
