/*
 * Web chrome client for a JDAdBrowser. It ignores progress updates, and whenever a page title
 * arrives it sets that title as text on the object from JDAdBrowser.a.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jd.jdadsdk.JDAdBrowser;

public final class BrowserChromeClient extends WebChromeClient {
	final JDAdBrowser browser;
	
	public BrowserChromeClient(JDAdBrowser browser) {
		super();
		this.browser = browser;
	}
	
	@Override
	public final void onProgressChanged(WebView webview, int progress) {
		// do nothing
	}
	
	@Override
	public final void onReceivedTitle(WebView view, String title) {
		// The null check skips titles that arrive while that object is absent.
		if (JDAdBrowser.a(browser) != null)
			JDAdBrowser.a(browser).setText(title);
	}
}
