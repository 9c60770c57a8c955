/*
 * Chrome client for the third-party ad web view: it copies page-load progress into the activity's
 * progress bar and raises storage quotas whenever the WebView asks for more.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.cn.selnevan.fragment.web.ThirdAdWebviewActivity;

public final class AdWebChromeClient extends WebChromeClient {
	final ThirdAdWebviewActivity activity;

    public AdWebChromeClient(ThirdAdWebviewActivity a) {
        this.activity = a;
    }

	@Override
    public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
        // newProgress runs from 0 to 100 and is set on the bar unchanged.
        ThirdAdWebviewActivity.getProgressBar(activity).setProgress(newProgress);
	}

	@Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
	        long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
	    // Grants a fixed quota of 5 * 1024 * 1024 = 5242880 bytes, whatever size was requested.
	    quotaUpdater.updateQuota(5 * 1024 * 1024);
		super.onExceededDatabaseQuota(url, databaseIdentifier, quota,
				estimatedDatabaseSize, totalQuota, quotaUpdater);
	}

	@Override
    public final void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
		// Grants twice the stated need, so a 1 MB requirement gets a 2 MB cache.
		quotaUpdater.updateQuota(requiredStorage * 2);
		super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
	}
}
