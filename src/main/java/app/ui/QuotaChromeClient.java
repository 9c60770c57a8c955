/*
 * Web chrome client for BaseWebView that only answers storage-quota requests. A database gets a
 * fixed 5242880-byte (5 MiB) quota whatever its estimated size, and the application cache gets
 * twice the size it asked for.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

import com.cn.selnevan.base.BaseWebView;

public final class QuotaChromeClient extends WebChromeClient {
    
     final BaseWebView webView;
    
    public QuotaChromeClient(BaseWebView webView) {
        this.webView = webView;
    }
    
    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(5242880L);
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }
    
    @Override
    public final void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        // Example: a requiredStorage of 1000000 yields a 2000000-byte quota.
        quotaUpdater.updateQuota(2L * requiredStorage);
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }
}
