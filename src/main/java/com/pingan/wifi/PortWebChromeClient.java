/*
 * A WebChromeClient for the port web view. It logs console output and progress, and it confirms
 * every JavaScript alert, confirm and prompt at once. Returning true from each dialog callback
 * tells the WebView the dialog was handled, so no dialog is shown and page scripts continue as if
 * the user had accepted. The byte constructor argument is ignored.
 */
package com.pingan.wifi;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingan.pinganwificore.connector.port.PortWebView;

public final class PortWebChromeClient extends WebChromeClient {

    final PortWebView webView;

    private PortWebChromeClient(final PortWebView paramLoginWebView) {
        this.webView = paramLoginWebView;
    }

    public PortWebChromeClient(final PortWebView paramLoginWebView, final byte b) {
        this(paramLoginWebView);
    }

    public final boolean onConsoleMessage(final ConsoleMessage paramConsoleMessage) {
        LogUtil.debug("CONSOLE MESSAGE: line " + paramConsoleMessage.lineNumber() + ": " + paramConsoleMessage.message());
        return super.onConsoleMessage(paramConsoleMessage);
    }

    public final boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        LogUtil.warn(message);
        // Alert messages are logged twice, at warn and at debug level, around the confirm.
        result.confirm();
        LogUtil.debug("onJsAlert  message:" + message);
        return true;
    }

    public final boolean onJsConfirm(final WebView view, final String url, final String message, final JsResult result) {
        LogUtil.debug("onJsConfirm  url:" + url + "message" + message);
        result.confirm();
        return true;
    }

    public final boolean onJsPrompt(final WebView view, final String url, final String message, final String defaultValue, final JsPromptResult result) {
        LogUtil.debug("onJsPrompt  url:" + url + "message" + message);
        // The prompt is confirmed without supplying any text.
        result.confirm();
        return true;
    }

    public final void onProgressChanged(final WebView view, final int newProgress) {
        LogUtil.debug("onProgressChanged+view " + view);
        LogUtil.debug("onProgressChanged " + newProgress);
    }
}
