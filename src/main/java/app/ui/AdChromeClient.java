/*
 * Feeds the web page's load progress into the ad screen's progress bar. It also answers the web
 * engine's storage-quota requests: databases get a fixed 5242880-byte (5 MiB) quota and the
 * application cache gets twice the size it asked for.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.cn.selnevan.fragment.AdActivity;

public final class AdChromeClient extends WebChromeClient {
    
     final AdActivity activity;
    
    public AdChromeClient(AdActivity activity) {
        this.activity = activity;
    }

    /**
     * The web view reports newProgress from 0 to 100 as the page loads, and the value is passed to
     * the bar unscaled.
     */
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        AdActivity.getProgressBar(this.activity).setProgress(newProgress);
    }

    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(5242880L);
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }
    
    public final void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        // Example: a request for 3000 bytes is answered with a 6000-byte quota. The quota is set
        // before the superclass call.
        quotaUpdater.updateQuota(2L * requiredStorage);
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }
}
