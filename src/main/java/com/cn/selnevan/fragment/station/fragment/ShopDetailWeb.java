/*
 * Shows a shop's web page inside a WebView, with a title bar, a back button and a favorite toggle.
 * The starting Intent supplies the shop id, the page path and a GType, and GType decides whether
 * the favorite control appears. Once a base URL is known, loadPage loads the page and
 * checkFavorite fetches the shop detail; until Config.baseUrlC is valid, the domains are requested
 * first and the page waits. The shop field starts null and is filled through setShop, and favorite
 * taps do nothing until it is set. Static accessors that take the instance give outside code the
 * views, the handler and the shop.
 */
package com.cn.selnevan.fragment.station.fragment;

import app.ui.ShopApi;
import app.ui.ShopCancelCollectCallback2;
import app.ui.ShopCollectCallback2;
import app.ui.ShopDetailCallback;
import app.ui.ShopDetailChromeClient;
import app.ui.ShopDetailHandler;
import app.ui.ShopDetailLoadCallback;
import app.ui.ShopDetailWebViewClient;
import app.ui.ShopDialogClickListener2;
import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.ScreenUtils;
import app.ui.Config;
import app.ui.StringUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

@SuppressLint("NewApi")
public class ShopDetailWeb extends BaseActivity {
	private View backLayout;
	private ProgressBar progressBar;
	private TextView titleTextView;

	private StatelistLinearlayout favLayout;

	private ImageView favImageView;

	private ShopBean shop;
	private WebView webView;
	private String shopId;
	private int gType;
	public String redirectUrl;

	/**
	 * One handler per activity, built with this instance.
	 */
	private Handler handler = new ShopDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, so it is already in place for anything the
		// base class does with views during creation.
		setContentView(R.layout.shop_detailweb_layout2);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		backLayout = findView(R.id.back_layout);
		titleTextView = (TextView) findView(R.id.content_title_textview);
		favLayout = (StatelistLinearlayout) findView(R.id.fav_layout);
		favImageView = (ImageView) findView(R.id.fav_imageview);
		webView = (WebView) findView(R.id.webview);
		progressBar = (ProgressBar) findView(R.id.myprogressbar);
	}

	@Override
	protected final void initData() {
		WebSettings ws = webView.getSettings();
		// 允许支持JS
		ws.setJavaScriptEnabled(true);
		ws.setUseWideViewPort(true);
		// Database api
		ws.setDomStorageEnabled(true);
		ws.setDatabaseEnabled(true);
		// Web storage database files go under the app's private "database" directory; mode 0 is
		// Context.MODE_PRIVATE.
		ws.setDatabasePath(getApplicationContext()
				.getDir("database", 0).getPath());
		this.webView.setWebChromeClient(new ShopDetailChromeClient(this));
		// 添加WEBVIEW客户端代理
		this.webView.setWebViewClient(new ShopDetailWebViewClient(this));
		backLayout.setOnClickListener(this);
		// The favorite button has no normal fill and turns green_1 when pressed; applyStateList is
		// called only after both shapes are set.
		favLayout// normal
				.setNormalShape(0, 0.0F, 0, 0)
				// pressed
				.setPressedShape(getColorById(R.color.green_1),
						0.0F, 0, 0).applyStateList();
		favLayout.setOnClickListener(this);
	}

	@Override
	protected final void initListener() {
		// A missing GType extra reads as -1. Favorites show only for 0 or -1; any other value,
		// such as 2, hides them and sets the generic shop title instead.
		gType = getIntent().getIntExtra("GType", -1);
		favLayout.setVisibility(gType == 0 || gType == -1 ? View.VISIBLE
				: View.GONE);
		if (gType != 0 && gType != -1) {
			titleTextView.setText(R.string.shoptempname);
		}
		shopId = getIntent().getStringExtra("id");
		redirectUrl = getIntent().getStringExtra("redirecturl");
		// When the base URL is already known, the page loads at once; otherwise a loading state is
		// shown and the domain configuration is requested, with this activity handed to the
		// callback.
		if (StringUtils.isValid(Config.baseUrlC)) {
			loadPage(redirectUrl);
		} else {
			setLoading(true);
			AppConfig.AppConfigHolder.getInstance().loadDomains(
					new ShopDetailCallback(this));
		}
	}

	// events
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.fav_layout:
			// While ScreenUtils.verboseEnabled is false, tapping favorite starts the login request
			// instead of changing anything.
			if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLoginRequest(this);
				break;
			}
			// Before the shop detail arrives, shop is null and the tap is ignored; otherwise 1 is
			// sent to add a favorite that is not set and 0 to remove one that is, each with its
			// own callback.
			if (shop != null) {
				if (!shop.favorite) {// 未收藏
					ShopApi.ShopApiHolder.getInstance().updateFavorite(this, 1, shopId,
							new ShopCollectCallback2(this));
				} else {
					ShopApi.ShopApiHolder.getInstance().updateFavorite(this, 0, shopId,
							new ShopCancelCollectCallback2(this));
				}
			}
			break;

		default:
			break;
		}
	}

	// methods
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with RESULT_OK are handled; request code 5000 reloads the shop detail so
		// the favorite state is fetched again.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 5000:
				checkFavorite(redirectUrl);
				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Static entry that lets code outside the class run the private loadPage on a given instance.
	 */
	public static void dispatchLoadPage(ShopDetailWeb instance, String url) {
		instance.loadPage(url);
	}

	private void loadPage(String redirectUrl) {
		// An invalid path skips the WebView load and leaves the loading state as it is, but the
		// favorite check still runs; a valid path is joined to Config.baseUrlC by
		// AppUtils.buildUrlWithUid.
		if (StringUtils.isValid(redirectUrl)) {
			setLoading(false);
			webView.loadUrl(AppUtils.buildUrlWithUid(Config.baseUrlC,
					redirectUrl));
		}
		checkFavorite(redirectUrl);
	}

	private void checkFavorite(final String redirectUrl2) {
		// Without a shop id the favorite icon is hidden and no request is made; otherwise the icon
		// is shown and the detail request passes the page path on to ShopDetailLoadCallback.
		if (!StringUtils.isValid(shopId)) {
			favImageView.setVisibility(View.GONE);
		} else {
			favImageView.setVisibility(View.VISIBLE);
			ShopApi.ShopApiHolder.getInstance().loadShopDetail(this, shopId,
					new ShopDetailLoadCallback(this, redirectUrl2));
		}
	}

	public static void updateFavIcon(ShopDetailWeb instance, ShopBean shop) {
		// shop must not be null; its favorite flag picks the collected or uncollected drawable.
		if (shop.favorite) {
			instance.favImageView.setBackgroundResource(R.drawable.product_collected);
		} else {
			instance.favImageView.setBackgroundResource(R.drawable.product_uncollected);
		}
	}

	public static ImageView getFavImageView(ShopDetailWeb instance) {
		return instance.favImageView;
	}

	public static void setShop(ShopDetailWeb instance, ShopBean shop) {
		instance.shop = shop;
	}

	public static ShopBean getShop(ShopDetailWeb instance) {
		return instance.shop;
	}

	public static Handler getHandler(ShopDetailWeb instance) {
		return instance.handler;
	}

	public static ProgressBar getProgressBar(ShopDetailWeb instance) {
		return instance.progressBar;
	}

	public static void showDownloadDialog(ShopDetailWeb activity,
			String downloadUrl) {
		// The negative button carries the download action through ShopDialogClickListener2 with
		// the given URL, while the positive button is labelled cancel and, having a null listener,
		// only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.prompt)
				.setMessage(R.string.download_confirm)
				.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setNegativeButton(R.string.download,
				new ShopDialogClickListener2(activity, downloadUrl))
				.setPositiveButton(R.string.cancel, null).show();
	}

	public static WebView getWebView(ShopDetailWeb instance) {
		return instance.webView;
	}

}
