/*
 * Mirrors the product detail WebView's load progress into the activity's progress bar, passing
 * each 0 to 100 value straight to setProgress.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cn.selnevan.fragment.mall.ProductDetailWap;

public final class ProductDetailChromeClient extends WebChromeClient {
    final ProductDetailWap activity;

    public ProductDetailChromeClient(ProductDetailWap activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProductDetailWap.getProgressBar(activity).setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
