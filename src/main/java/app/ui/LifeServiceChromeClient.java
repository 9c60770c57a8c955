/*
 * Mirrors WebView load progress into LifeServiceActivity's progress bar, and answers storage-quota
 * requests by granting more space before the default handling runs.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.cn.selnevan.fragment.LifeServiceActivity;

public final class LifeServiceChromeClient extends WebChromeClient {
   final LifeServiceActivity activity;

   public LifeServiceChromeClient(LifeServiceActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(WebView view, int newProgress) {
      LifeServiceActivity.getProgressBar(this.activity).setProgress(newProgress);
      super.onProgressChanged(view, newProgress);
   }

   @Override
   public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
      // Grants a fixed 5242880 bytes, which is 5 MiB, whatever size was estimated.
      quotaUpdater.updateQuota(5242880L);
      super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
   }

   @Override
   public final void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
      // Doubles the requested size; for example, a spaceNeeded of 1048576 grants 2097152 bytes.
      quotaUpdater.updateQuota(2L * spaceNeeded);
      super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
   }
}
