package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.cn.selnevan.fragment.rob.RobDetailWeb;

/**
 * Shows the snatch page's loading progress.
 */
public final class RobDetailChromeClient extends WebChromeClient {
    final RobDetailWeb web;

    public RobDetailChromeClient(RobDetailWeb web) {
        this.web = web;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        RobDetailWeb.getProgressBar(web).setProgress(progress);
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
            long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(0x500000L);
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }
}
