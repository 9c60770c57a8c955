/*
 * Product detail screen that combines a signed data request with a web page in a pull-to-refresh
 * WebView. initData reads the goods id and redirect URL. When Config.baseUrlC is already valid it
 * loads at once, otherwise it first asks AppConfig to load domains with ProductDetailLoadHandler.
 * loadProductDetail sends the signed detail request through ProductDetailResponseHandler and loads
 * the redirect page. The many static accessors let outside handlers fill productDetail, the price
 * and the favorite icon. Tapping favorite, share or buy does nothing until productDetail is set.
 * Buying opens ConfirmationOrderActivity with request 20002 and forwards price, quantity and spec.
 */
package com.cn.selnevan.fragment.mall;

import app.ui.AppConfig;
import app.ui.ApiUrls2;
import app.ui.AppPaths;
import app.ui.AppUtils;
import app.ui.CollectResultHandler;
import app.ui.Config;
import app.ui.MoneyFetcher;
import app.ui.ScoreExchanger;
import app.ui.FavoriteCallback;
import app.ui.FavoriteStateHandler;
import app.ui.FormRequest;
import app.ui.ApiClient;
import app.ui.ProductApi;
import app.ui.ProductDetailChromeClient;
import app.ui.ProductDetailLoadHandler;
import app.ui.ProductDetailRefreshListener;
import app.ui.ProductDetailResponseHandler;
import app.ui.ProductDetailResponseHandler2;
import app.ui.ProductDetailWebViewClient;
import app.ui.ProgressDialogHandler;
import app.ui.ScreenUtils;
import app.ui.ShareImageLoader;
import app.ui.ShareSender;
import app.ui.ShareTextHandler;
import app.ui.ShopUrls;
import app.ui.SpecDialog;
import app.ui.StringUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.mall.bean.ProductDetailBean;
import com.cn.selnevan.fragment.newmall.model.ConfirmationOrderActivity;
import com.cn.selnevan.model.ShareContentBean;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.math.BigDecimal;

public class ProductDetailWap extends BaseActivity {
	private LinearLayout collectLayout;
	private LinearLayout shareLayout;
	private LinearLayout priceLayout;
	private ImageView collectImage;
	private View backLayout;
	private TextView priceText;
	private TextView offButton;
	private TextView buyButton;
	private TextView priceUnitText;
	private ProgressBar progressBar;

	private WebView webView;
	private PullToRefreshWebView webViewContainer;

	private ProductDetailBean productDetail;
	private SpecDialog specDialog;

	/**
	 * Set by updateTotalPrice and forwarded as the "count" extra to the order confirmation.
	 */
	public BigDecimal totalPrice;
	// 加入为商品默认的number为1
	public String number = "1";
	/**
	 * The spec id and name are set from outside through the static setters and only forwarded in
	 * goToConfirmOrder.
	 */
	private String standardId;
	private String standardName;
	private String productPrice;
	private String goodsId;
	private ProgressDialog progressDialog;
	private String redirectUrl;

	/**
	 * Lets outside classes close a dialog through this activity's dismissDialog.
	 */
	public static void closeDialog(ProductDetailWap productDetailWap, Dialog dialog) {
		productDetailWap.dismissDialog(dialog);
	}

	public static LinearLayout getPriceLayout(ProductDetailWap productDetailWap) {
		return productDetailWap.priceLayout;
	}

	public static ImageView getCollectImage(ProductDetailWap productDetailWap) {
		return productDetailWap.collectImage;
	}

	public static TextView getPriceText(ProductDetailWap productDetailWap) {
		return productDetailWap.priceText;
	}

	public static TextView getOffButton(ProductDetailWap productDetailWap) {
		return productDetailWap.offButton;
	}

	public static TextView getBuyButton(ProductDetailWap productDetailWap) {
		return productDetailWap.buyButton;
	}

	public static ProgressBar getProgressBar(ProductDetailWap productDetailWap) {
		return productDetailWap.progressBar;
	}

	public static void setRedirectUrl(ProductDetailWap productDetailWap, String redirectUrl) {
		productDetailWap.redirectUrl = redirectUrl;
	}

	public static String getRedirectUrl(ProductDetailWap productDetailWap) {
		return productDetailWap.redirectUrl;
	}

	public static TextView getPriceUnitText(ProductDetailWap productDetailWap) {
		return productDetailWap.priceUnitText;
	}

	public static void setProductPrice(ProductDetailWap productDetailWap, String productPrice) {
		productDetailWap.productPrice = productPrice;
	}

	public static String getProductPrice(ProductDetailWap productDetailWap) {
		return productDetailWap.productPrice;
	}

	public static void setStandardId(ProductDetailWap productDetailWap, String standardId) {
		productDetailWap.standardId = standardId;
	}

	public static void setStandardName(ProductDetailWap productDetailWap, String standardName) {
		productDetailWap.standardName = standardName;
	}

	public static PullToRefreshWebView getWebViewContainer(ProductDetailWap productDetailWap) {
		return productDetailWap.webViewContainer;
	}

	public static WebView getWebView(ProductDetailWap productDetailWap) {
		return productDetailWap.webView;
	}

	public static void setProductDetail(ProductDetailWap productDetailWap, ProductDetailBean productDetail) {
		productDetailWap.productDetail = productDetail;
	}

	public static ProductDetailBean getProductDetail(ProductDetailWap productDetailWap) {
		return productDetailWap.productDetail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.producydetailwap_layout);
		super.onCreate(savedInstanceState);
	}

	@SuppressLint({ "SetJavaScriptEnabled" })
	@Override
	protected final void initViews() {
		webViewContainer = (PullToRefreshWebView) findView(R.id.events_webview);
		webView = webViewContainer.getRefreshableView();
		backLayout = findView(R.id.back_layout);
		collectLayout = (LinearLayout) findView(R.id.collect);
		shareLayout = (LinearLayout) findView(R.id.share);
		priceLayout = (LinearLayout) findView(R.id.pricelayout);
		// Alpha 204 of 255 makes the price bar background about 80% opaque.
		priceLayout.getBackground().setAlpha(204);
		priceText = (TextView) findView(R.id.requestgoid_tv);
		collectImage = (ImageView) findView(R.id.collect_imageview);
		progressBar = (ProgressBar) findView(R.id.myprogressbar);
		priceUnitText = (TextView) findView(R.id.priceunit_tv);
		buyButton = (TextView) findView(R.id.buy_button);
		offButton = (TextView) findView(R.id.off_button);

		WebSettings webSettings = webView.getSettings();
		// Wide viewport plus overview mode makes the page scale to the screen width. JavaScript is
		// enabled for the product page.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		webView.setWebChromeClient(new ProductDetailChromeClient(this));

		webView.setWebViewClient(new ProductDetailWebViewClient(this));
	}

	/**
	 * Multiplies productPrice by number as decimals and shows the result, e.g. "12.50" times "2"
	 * gives 25.00. Both fields must hold numeric strings before this call.
	 */
	public static void updateTotalPrice(
			ProductDetailWap productDetailWap) {
		productDetailWap.totalPrice = new BigDecimal(productDetailWap.productPrice+"")
				.multiply(new BigDecimal(productDetailWap.number+""));
		productDetailWap.priceText.setText(productDetailWap.totalPrice + "");
	}

	@Override
	protected final void initListeners() {
		backLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		webViewContainer.setOnRefreshListener(new ProductDetailRefreshListener(
				this));
	}

	@Override
	public final void initData() {
		goodsId = getIntent().getStringExtra("id");
		redirectUrl = getIntent().getStringExtra("RedirectUrl");
		showLoading(true);
		
        	// When the "addscore" extra is true, ScoreExchanger.exchange runs with the goods id
        	// and 1 before any detail loads.
        	boolean handlePresetParam = getIntent().getBooleanExtra("addscore", false);
    		if (handlePresetParam) {
    			ScoreExchanger.SingletonHolder.getInstance().exchange(goodsId, 1);
    		}
        	
		// Without a valid Config.baseUrlC the detail request is not sent here, and loading is left
		// to the domain-load callback.
		if (StringUtils.isValid(Config.baseUrlC)) {
			loadProductDetail();
		} else {
			showLoading(true);
			AppConfig.AppConfigHolder.getInstance().loadDomains(new ProductDetailLoadHandler(this));
		}
	}

	/**
	 * Static entry point so outside callbacks can trigger loadProductDetail again.
	 */
	public static void reloadDetail(ProductDetailWap productDetailWap) {
		productDetailWap.loadProductDetail();
	}

	private void loadProductDetail() {
		MoneyFetcher.fetch(this,null,null);

		ProductApi manager = ProductApi.InstanceHolder.getInstance();
		
		String realGoodsId = goodsId;
		// The response chain is built inside out: handler2 holds this activity, and the outer
		// handler gets the API manager, the goods id and handler2.
		ProductDetailResponseHandler2 handler2 = new ProductDetailResponseHandler2(this);
		ProductDetailResponseHandler detailResponseHandler = new ProductDetailResponseHandler(manager, realGoodsId, handler2);

		// Both values are signed and also sent in the query string, e.g. goods id "42" gives the
		// signed entry "goodsId42" and "?goodsId=42" plus the user parameter.
		String[] needSignParams = new String[2];
		needSignParams[0] = "goodsId" + goodsId;
		needSignParams[1] = MyApplication.appendUserIdOrDefault("euid");

		String urlPart = ShopUrls.detailPath + "?goodsId=" + goodsId
				+ MyApplication.getUserParamOrDefault("euid");
		new FormRequest(this).getWithSignature(Config.testGoodsUrl,
				needSignParams, urlPart, detailResponseHandler);

		// The web page loads only when a redirect URL is valid. The pull indicator is completed
		// right after loadUrl, without waiting for the page to finish. With no redirect URL, this
		// method does not complete the refresh.
		if (StringUtils.isValid(redirectUrl)) {
			String realUrl = AppUtils.buildUrlWithUid(Config.baseUrlC,
					redirectUrl);
			webView.loadUrl(realUrl);

			webViewContainer.onRefreshComplete();
		}
	}

	/**
	 * Chooses the favorited or unfavorited icon from productDetail.isSelected.
	 */
	public static void updateFavIcon(ProductDetailWap productDetailWap, ProductDetailBean productDetail) {
		productDetailWap.collectImage
				.setBackgroundResource(productDetail.isSelected ? R.drawable.icon_faved_grey : R.drawable.icon_unfav_grey);
	}

	public static void setProgressDialog(
			ProductDetailWap productDetailWap, ProgressDialog dialog) {
		productDetailWap.progressDialog = dialog;
	}

	public static ProgressDialog getProgressDialog(
			ProductDetailWap productDetailWap) {
		return productDetailWap.progressDialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back_layout:
			this.onBackPressed();
			break;

		case R.id.collect:
			if (productDetail != null) {
				// Nothing happens until productDetail is loaded. Action 0 is sent when the product
				// is already a favorite and 1 otherwise. Without ScreenUtils.verboseEnabled, login starts
				// with request 50001, and onActivityResult answers it by fetching the favorite
				// state again.
				if (ScreenUtils.verboseEnabled) {
					ProductApi.InstanceHolder.getInstance().postGoodsAction(
                            this, goodsId, productDetail.isSelected ? 0 : 1,
							new CollectResultHandler(this));
				} else {
					MyApplication.startLoginForResult(this, 50001);
				}
			}
			break;

		case R.id.share:
			if (productDetail != null) {
				// Downloads the product's detail image to AppPaths.tempDir. ShareTextHandler is
				// handed this activity for the next step.
				ShareImageLoader instance = ShareImageLoader.InstanceHolder.getInstance();
				instance.downloadImage(
                        this, AppPaths.tempDir, productDetail.detail,
						new ShareTextHandler(this));
			}
			break;
		case R.id.buy_button:
			if (productDetail != null) {
				// With ScreenUtils.verboseEnabled the order confirmation opens directly. Otherwise
				// any earlier spec dialog is dismissed before a new one is shown, so only one
				// SpecDialog is open.
				if (ScreenUtils.verboseEnabled) {
					goToConfirmOrder();
				} else {
					dismissDialog(specDialog);
					specDialog = new SpecDialog(this);
					specDialog.show();
				}
			}
			break;
		}
	}

	/**
	 * Builds share content from the shop title and summary in ShareContentBean when set, otherwise
	 * from the product subtitle and a string resource. productDetail must already be loaded. The
	 * given url becomes the icon, and the target link combines baseUrlC with redirectUrl.
	 */
	public static void shareProduct(ProductDetailWap productDetailWap,
			String url) {
		final String shareMsg = StringUtils.isValid(ShareContentBean.shopTitle) ? ShareContentBean
				.shopTitle : productDetailWap.productDetail
				.subtitle;

		final String webContent = StringUtils.isValid(ShareContentBean.shopSummary) ? ShareContentBean
				.shopSummary : productDetailWap
				.getString(R.string.share_shop_content);

		final String icon = url;

		final String dest = AppUtils.addTypeParam(Config.baseUrlC, productDetailWap.redirectUrl);
		new ShareSender(productDetailWap, shareMsg, webContent, icon,
				dest, productDetailWap.productDetail.detail,
				new ProgressDialogHandler(productDetailWap), null);
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Any result other than RESULT_OK is ignored for every request code.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 50000:
			if (productDetail != null) {
				goToConfirmOrder();
			}
			break;
		// The confirmation screen can return "goback" true to close this screen as well.
		case 20002:
			if (data != null) {
				boolean isGoBack = data.getBooleanExtra("goback", false);

				if (isGoBack) {
					this.finish();
				}
			}
			break;
		case 50001: // 收藏
			// Rebuilds the favorite-state URL from ApiUrls2.goodsFavoriteUrl, the goods id and the
			// uid parameter, and passes the reply through FavoriteCallback to
			// FavoriteStateHandler.
			String goodsId = this.goodsId;
			FavoriteStateHandler handler = new FavoriteStateHandler(this);

			StringBuilder builder = new StringBuilder();
			builder.append(ApiUrls2.goodsFavoriteUrl).append(goodsId).append(MyApplication.getUidParam());
			final String url = builder.toString();
			new ApiClient().get2(url, new FavoriteCallback(handler));
			break;
		}
	}

	/**
	 * Forwards the current price, quantity, spec and the caller's "tag" extra. Request 20002 is
	 * the code onActivityResult checks for "goback".
	 */
	private void goToConfirmOrder() {
		startActivityForResult(
				new Intent(this,
						ConfirmationOrderActivity.class)
						.putExtra("data", productDetail)
						.putExtra("count", totalPrice + "")
						.putExtra("number", number)
						.putExtra("standardId", standardId)
						.putExtra("standardName", standardName)
						.putExtra("productPrice", productPrice)
						.putExtra("tag", getIntent().getStringExtra("tag")),
				20002);
	}
}
