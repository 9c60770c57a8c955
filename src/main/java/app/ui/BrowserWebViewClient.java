/*
 * Web view client for a JDAdBrowser. Load errors are ignored, and a finished page triggers
 * JDAdBrowser.b and then JDAdBrowser.a with true. Every link is handed to JDAdBrowser.a instead of
 * being loaded directly.
 */
package app.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jd.jdadsdk.JDAdBrowser;

public final class BrowserWebViewClient extends WebViewClient {
	final JDAdBrowser browser;

	public BrowserWebViewClient(JDAdBrowser browser) {
		super();
		this.browser = browser;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// do nothing
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		JDAdBrowser.b(browser);
		JDAdBrowser.a(browser, true);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		JDAdBrowser.a(browser, url);
		// Returning true tells the web view not to load the URL itself, so navigation depends on
		// what JDAdBrowser.a does with it.
		return true;
	}
}
