/*
 * Shows a ShopDetailWeb's progress bar while a page loads and routes every link the page follows.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.fragment.station.fragment.ShopDetailWeb;

public final class ShopDetailWebViewClient extends WebViewClient {

    public ShopDetailWebViewClient(ShopDetailWeb shopdetailweb) {
        web = shopdetailweb;
    }

    @Override
    public final void onPageFinished(WebView webview, String s) {
        ShopDetailWeb.getProgressBar(web).setVisibility(View.GONE);
        super.onPageFinished(webview, s);
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        ShopDetailWeb.getProgressBar(web).setVisibility(View.VISIBLE);
        super.onPageStarted(webview, s, bitmap);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        if (s != null) {
            if (s.endsWith(".apk")) {
                ShopDetailWeb.showDownloadDialog(web, s);
            } else if (s.startsWith("http://") || s.startsWith("https://")) {
                webview.loadUrl(s);
            } else if (s.startsWith("tel:")) {
                // "tel:123:4" splits into "tel", "123" and "4", so only "123", the part between
                // the first and second colon, is dialed.
                String as[] = s.split(":");
                if (as != null && as.length > 1 && StringUtils.isValid(as[1])) {
                    AppUtils.dialPhone(web, as[1]);
                }
            }
        }
        return true;
    }

    final ShopDetailWeb web;
}
