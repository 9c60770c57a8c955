/*
 * Connects a ShopDetailWeb's WebView to its progress bar and answers storage quota requests; each
 * override acts first and then calls the base implementation.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.cn.selnevan.fragment.station.fragment.ShopDetailWeb;

public final class ShopDetailChromeClient extends WebChromeClient {

    public ShopDetailChromeClient(ShopDetailWeb shopdetailweb) {
        web = shopdetailweb;
    }

    @Override
    public final void onExceededDatabaseQuota(String s, String s1, long l, long l1, long l2,
                                              WebStorage.QuotaUpdater quotaupdater) {
        // Grants a fixed 0x500000 (5,242,880) bytes whatever size was requested.
        quotaupdater.updateQuota(0x500000L);
        super.onExceededDatabaseQuota(s, s1, l, l1, l2, quotaupdater);
    }

    @Override
    public final void onProgressChanged(WebView webview, int i) {
        ShopDetailWeb.getProgressBar(web).setProgress(i);
        super.onProgressChanged(webview, i);
    }

    @Override
    public final void onReachedMaxAppCacheSize(long l, long l1, WebStorage.QuotaUpdater quotaupdater) {
        // Doubles the current app cache size, e.g. 1,048,576 bytes becomes 2,097,152.
        quotaupdater.updateQuota(2L * l);
        super.onReachedMaxAppCacheSize(l, l1, quotaupdater);
    }

    final ShopDetailWeb web;
}
