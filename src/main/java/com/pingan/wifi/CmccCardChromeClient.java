/*
 * Logging-only WebChromeClient for a CmccCardWebView. Page console messages are logged with their
 * source line number and then passed to the default handling, and load progress is only logged.
 */
package com.pingan.wifi;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingan.pinganwificore.connector.cmcccard.CmccCardWebView;

public final class CmccCardChromeClient extends WebChromeClient {
     final CmccCardWebView webView;
    
    private CmccCardChromeClient(final CmccCardWebView webView) {
        this.webView = webView;
    }

    /**
     * The byte argument is never read; this public constructor just delegates to the private one.
     */
    public CmccCardChromeClient(final CmccCardWebView webView, byte ignored) {
        this(webView);
    }
    
    @Override
    public final boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        LogUtil.print("CONSOLE MESSAGE: line " + consoleMessage.lineNumber() + ": " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }
    
    @Override
    public final void onProgressChanged(final WebView view, final int newProgress) {
        LogUtil.print("onProgressChanged " + newProgress);
    }
}
