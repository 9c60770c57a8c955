/*
 * Shows the progress bar while a page loads and handles every link itself: .apk links open a
 * download dialog, http and https links load in the same view, and tel: links dial.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.fragment.shops.ShopDetailWeb;

public final class ShopWebViewClient extends WebViewClient
{
	final ShopDetailWeb web;

	public ShopWebViewClient(ShopDetailWeb web) 
	{
		this.web = web;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) 
	{
		ShopDetailWeb.getProgressBar(web).setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) 
	{
		ShopDetailWeb.getProgressBar(web).setVisibility(View.GONE);
        super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		if(url!=null)
		{
			// The .apk check runs first, so an https link ending in .apk opens the dialog instead
			// of loading.
			if(url.endsWith(".apk"))
			{
				ShopDetailWeb.showDownloadDialog(web, url);
			}
			else if(url.startsWith("http://") || url.startsWith("https://"))
			{
				view.loadUrl(url);
			}
			else if(url.startsWith("tel:"))
			{
				// tel:12345 splits into tel and 12345, and only a non-empty number is dialled.
				String[] str = url.split(":");
				if(str!=null && str.length>1)
				{
					if(StringUtils.isValid(str[1]))
					{
						AppUtils.dialPhone(web, str[1]);
					}
				}
			}
		}
		// Returning true for every URL, including null and other schemes, means the WebView never
		// loads a link on its own.
		return true;
	}
}
