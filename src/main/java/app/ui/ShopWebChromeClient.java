/*
 * Copies page-load progress into the detail screen's progress bar and grants more storage quota
 * whenever the WebView asks for it.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.cn.selnevan.fragment.shops.ShopDetailWeb;

public final class ShopWebChromeClient extends WebChromeClient
{
	final ShopDetailWeb web;

	public ShopWebChromeClient(ShopDetailWeb web) 
	{
		this.web = web;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		ShopDetailWeb.getProgressBar(web).setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier,
	        long currentQuota, long estimatedSize, long totalUsedQuota,
	        WebStorage.QuotaUpdater quotaUpdater) 
	{
		// A fixed 5 * 1024 * 1024 = 5,242,880 bytes is granted, whatever size was estimated.
		quotaUpdater.updateQuota(5 * 1024 * 1024);
        super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, 
                estimatedSize, totalUsedQuota, quotaUpdater);
	}

    @Override  
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,WebStorage.QuotaUpdater quotaUpdater) 
    {  
        // The app cache quota is set to twice the requested space, so 1 MB needed grants 2 MB.
        quotaUpdater.updateQuota(spaceNeeded * 2);  
        super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);   
    }	
}
