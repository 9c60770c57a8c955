/*
 * Drives the product detail WebView. It intercepts two custom URL schemes carrying URL-encoded
 * JSON from the page and uses them to update the activity's quantity, standard and price. Every
 * other URL loads in the same WebView, and the progress bar is shown while a page loads. The
 * guige-service path uses the capitalized-key parser and picks the price slot by the product's
 * priceType.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.mall.bean.GoodsStandard;

public final class ProductDetailWebViewClient extends WebViewClient {
    final ProductDetailWap activity;

    public ProductDetailWebViewClient(ProductDetailWap activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (StringUtils.isValid(url)) {
            // Custom schemes carry URL-encoded data from the page; any other URL loads in place
            if (url.startsWith("number-service://")) {
                // The part after the scheme is decoded and its "num" field becomes the quantity;
                // the total is recalculated only once the product detail has loaded.
                String encoded = url.substring("number-service://".length());
                String decoded = AppUtils.urlDecode(encoded);
                String num = StreetScapeParser.extractJsonField(decoded, "num");
                if (StringUtils.isValid(num)) {
                    activity.number = num;
                    if (ProductDetailWap.getProductDetail(activity) != null) {
                        ProductDetailWap.updateTotalPrice(activity);
                    }
                }
            } else if (url.startsWith("guige-service://")) {
                String encoded = url.substring("guige-service://".length());
                String decoded = AppUtils.urlDecode(encoded);
                GoodsStandard goodsStandard = ProductApi.InstanceHolder.getInstance().parseGoodsStandardCapitalized(decoded);
                if (ProductDetailWap.getProductDetail(activity) != null && goodsStandard != null) {
                    // Choosing a new standard resets the quantity to 1 before the total is
                    // recalculated.
                    activity.number = "1";
                    ProductDetailWap.setStandardId(activity, goodsStandard.standardName);
                    ProductDetailWap.setStandardName(activity, goodsStandard.name);
                    int priceType = ProductDetailWap.getProductDetail(activity).priceType;
                    // priceType 0 takes the price from standardImage and 1 from standardValue,
                    // matching where parseGoodsStandardCapitalized put "Jifen" and "Jinbi"; any
                    // other type keeps the previous price.
                    switch (priceType) {
                    case 0:
                        ProductDetailWap.setProductPrice(activity, goodsStandard.standardImage);
                        break;
                    case 1:
                        ProductDetailWap.setProductPrice(activity, goodsStandard.standardValue);
                        break;
                    }
                    ProductDetailWap.updateTotalPrice(activity);
                }
            } else {
                view.loadUrl(url);
            }
        }
        // Returning true for every URL, empty ones included, stops the WebView from loading it
        // itself; ordinary links load through the loadUrl call above.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ProductDetailWap.getProgressBar(activity).setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.setLoading(false);
        ProductDetailWap.getProgressBar(activity).setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }
}
