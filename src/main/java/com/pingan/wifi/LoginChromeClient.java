/*
 * A WebChromeClient for the login web view that only logs. It forwards console messages to the
 * superclass after logging them and logs load progress without calling the superclass. The public
 * constructor ignores its byte argument and delegates to the private one.
 */
package com.pingan.wifi;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingan.pinganwificore.connector.exands.LoginWebView;

public final class LoginChromeClient extends WebChromeClient {

    final LoginWebView webView;

    private LoginChromeClient(final LoginWebView paramLoginWebView) {
        this.webView = paramLoginWebView;
    }

    public LoginChromeClient(final LoginWebView paramLoginWebView, final byte b) {
        this(paramLoginWebView);
    }

    public final boolean onConsoleMessage(final ConsoleMessage paramConsoleMessage) {
        LogUtil.debug("CONSOLE MESSAGE: line " + paramConsoleMessage.lineNumber() + ": " + paramConsoleMessage.message());
        return super.onConsoleMessage(paramConsoleMessage);
    }

    public final void onProgressChanged(final WebView view, final int newProgress) {
        LogUtil.debug("onProgressChanged " + newProgress);
    }
}
