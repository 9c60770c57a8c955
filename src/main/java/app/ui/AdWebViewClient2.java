/*
 * Web view client for an AdWebView: each link click hides the view via its callback and goes to an
 * external ad browser, and a finished page load fires onShow.
 */
package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.jdadsdk.JDAdBrowser;
import com.jd.ui.AdWebView;

public final class AdWebViewClient2 extends WebViewClient{
	final AdWebView webView;
	
	public AdWebViewClient2(AdWebView view) {
		webView = view;
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (AdWebView.callbackOf(webView) != null)
			AdWebView.callbackOf(webView).onHide();
		
		JDAdBrowser.open(AdWebView.contextOf(webView), url);
		
		// Returning true stops this WebView from loading the URL itself.
		return true;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		if (AdWebView.callbackOf(webView) != null)
			AdWebView.callbackOf(webView).onShow();
	}
}
