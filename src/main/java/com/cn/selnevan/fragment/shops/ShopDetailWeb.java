/*
 * Shows a shop page in a WebView that has JavaScript, a wide viewport, DOM storage and a private
 * database directory enabled. It adds a back button and a favorite toggle. The page URL comes from
 * the "redirecturl" extra joined to Config.baseUrlC. When that base is not yet valid, a loading
 * state is shown and domains are fetched with ShopWebLoadCallback before loadRedirect can load the
 * page. When a shop id is present, loading the page also requests the shop detail through
 * ShopLoadCallback. Clicking favorite sends 1 or 0 depending on shop.favorite, and updateFavIcon
 * redraws the icon from that flag.
 */
package com.cn.selnevan.fragment.shops;

import app.ui.AppConfig;
import app.ui.ScreenUtils;
import app.ui.AppUtils;
import app.ui.Config;
import app.ui.ShopApi;
import app.ui.ShopCancelCollectCallback;
import app.ui.ShopCollectCallback;
import app.ui.ShopDialogClickListener;
import app.ui.ShopLoadCallback;
import app.ui.ShopWebChromeClient;
import app.ui.ShopWebHandler;
import app.ui.ShopWebLoadCallback;
import app.ui.ShopWebViewClient;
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

@SuppressLint("NewApi") public class ShopDetailWeb extends BaseActivity {
	private View backLayout;
	private TextView titleTextView;
	private StatelistLinearlayout favLayout;
	private WebView webView;
	private ProgressBar progressBar;
	private ImageView favImageView;
	/**
	 * The field is kept so onActivityResult can run the favorite check again for the same page.
	 */
	public String redirectUrl;
	private String shopId;
	private int gType;
	/**
	 * The field stays null until setShop is called. Favorite clicks are ignored while it is null.
	 */
	private ShopBean shop;

	private Handler handler = new ShopWebHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.shop_detailweb_layout);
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
		WebView wv = webView;
		WebSettings settings = wv.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		// getDir with mode 0 (MODE_PRIVATE) creates or returns the app's private "database"
		// directory, and its path becomes the WebView database path.
		String dir = this.getApplicationContext().getDir("database", 0).getPath();
		settings.setDatabasePath(dir);

		wv.setWebChromeClient(new ShopWebChromeClient(this));
		webView.setWebViewClient(new ShopWebViewClient(this));

		backLayout.setOnClickListener(this);
		favLayout.setNormalShape(0, 0, 0, 0)
				.setPressedShape(getColorById(R.color.green_1), 0, 0, 0).applyStateList();
		favLayout.setOnClickListener(this);
	}

	public static void setShop(ShopDetailWeb activity, ShopBean shop) {
		activity.shop = shop;
	}

	public static ShopBean getShop(ShopDetailWeb activity) {
		return activity.shop;
	}

	@Override
	protected final void initListener() {
		gType = getIntent().getIntExtra("GType", -1);
		// The favorite control shows only for GType 0 or -1. Because -1 is also the default, a
		// missing extra shows it too. Any other value, for example 3, hides it and sets the fixed
		// title shoptempname.
		favLayout.setVisibility(gType == 0 || gType == -1 ? View.VISIBLE : View.GONE);
		if (gType != 0 && gType != -1) {
			titleTextView.setText(R.string.shoptempname);
		}

		shopId = getIntent().getStringExtra("id");
		redirectUrl = getIntent().getStringExtra("redirecturl");

		// With a valid base URL the page loads at once. Otherwise loading waits until the domain
		// fetch completes.
		if (StringUtils.isValid(Config.baseUrlC)) {
			loadWebPage(redirectUrl);
		} else {
			showLoading(true);
			AppConfig.AppConfigHolder.getInstance().loadDomains(new ShopWebLoadCallback(this));
		}
	}

	/**
	 * This static entry point lets other classes, such as the domain-load callback, resume page
	 * loading once they have the activity.
	 */
	public static void loadRedirect(ShopDetailWeb activity, String redirectUrl) {
		activity.loadWebPage(redirectUrl);
	}

	private void loadWebPage(String redirectUrl) {
		// Only a valid redirect URL is loaded, and the loading indicator is turned off first.
		if (StringUtils.isValid(redirectUrl)) {
			showLoading(false);
			webView.loadUrl(AppUtils.buildUrlWithUid(Config.baseUrlC, redirectUrl));
		}
		// The favorite check runs even when the URL was invalid and no page was loaded.
		checkFavorite(redirectUrl);
	}

	private void checkFavorite(String redirectUrl) {
		// Without a valid shop id the favorite icon is hidden and no shop detail is requested.
		if (StringUtils.isValid(shopId)) {
			favImageView.setVisibility(View.VISIBLE);
			ShopApi.ShopApiHolder.getInstance().loadShopDetail(this, shopId, new ShopLoadCallback(this, redirectUrl));
		} else {
			favImageView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.back_layout:
				onBackPressed();
				break;
			case R.id.fav_layout:
				// When ScreenUtils.verboseEnabled is false, a login request starts instead and no
				// favorite update is sent.
				if (!ScreenUtils.verboseEnabled) {
					MyApplication.startLoginRequest(this);
                    return;
                }

				// The click does nothing until the shop detail has been stored through setShop.
				if (shop != null) {
					// Sends 1 when shop.favorite is false and 0 when it is true.
					if (!shop.favorite) {
						ShopApi.ShopApiHolder.getInstance().updateFavorite(
								this, 1, shopId, 
								new ShopCollectCallback(this));
					} else {
						ShopApi.ShopApiHolder.getInstance().updateFavorite(
								this, 0, shopId, 
								new ShopCancelCollectCallback(this));
					}
				}
				break;
			default:
				break;
		}
	}

	public static Handler getHandler(ShopDetailWeb activity) {
		return activity.handler;
	}

	public static void showDownloadDialog(ShopDetailWeb activity, String downloadUrl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.prompt).setMessage(R.string.download_confirm)
				.setIcon(android.R.drawable.ic_dialog_alert);
		// The negative button is labelled download and starts ShopDialogClickListener with the
		// URL. The positive button is labelled cancel and only dismisses the dialog.
		builder.setNegativeButton(R.string.download, 
				new ShopDialogClickListener(activity, downloadUrl))
				.setPositiveButton(R.string.cancel, null).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are dropped, and in that case super.onActivityResult is not
		// called either.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 5000:
					// For request code 5000, the favorite state is checked again for the current
					// page.
					checkFavorite(redirectUrl);
					break;
				default:
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static ImageView getFavImageView(ShopDetailWeb activity) {
		return activity.favImageView;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	public static WebView getWebView(ShopDetailWeb activity) {
		return activity.webView;
	}

	public static ProgressBar getProgressBar(ShopDetailWeb activity) {
		return activity.progressBar;
	}

	public static void updateFavIcon(ShopDetailWeb activity, ShopBean shop) {
		// shop must be non-null; its favorite flag alone picks the collected or uncollected
		// drawable.
		if (shop.favorite) {
			activity.favImageView.setBackgroundResource(R.drawable.product_collected);
		} else {
			activity.favImageView.setBackgroundResource(R.drawable.product_uncollected);
		}
	}

}
