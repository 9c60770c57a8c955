/*
 * Steers the login web view. It logs page events and turns certain URLs into messages on the web
 * view's timeout handler. The success-page URL sends what 0, while the secure-login URL or any
 * load error sends what 1. LoginWebViewHandler maps these to finishWithNull and
 * finishWithCode5002. SSL errors are cancelled rather than proceeded through.
 */
package com.pingan.wifi;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingan.pinganwificore.connector.exands.LoginWebView;

public final class LoginWebViewClient extends WebViewClient {

    final LoginWebView webView;

    private LoginWebViewClient(final LoginWebView paramLoginWebView) {
        webView = paramLoginWebView;
    }

    public LoginWebViewClient(final LoginWebView paramLoginWebView, final byte b) {
        this(paramLoginWebView);
    }

    public final void onPageFinished(final WebView view, final String url) {
        LogUtil.debug("onPageFinished url:" + url);
    }

    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        LogUtil.debug("onPageStarted url:" + url);
    }

    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        LogUtil.debug("onReceivedError url:" + failingUrl + ",errorCode:" + errorCode + ",description:" + description);
        // A delay of 0 queues the failure message behind messages already pending, rather than
        // finishing inline inside this callback.
        LoginWebView.getTimeoutHandler(webView).sendEmptyMessageDelayed(1, 0);
    }

    public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        LogUtil.debug("onReceivedSslError " + (error != null ? error.toString() : null));
        handler.cancel();
    }

    public final WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        LogUtil.debug("shouldInterceptRequest url:" + url);
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Always returns true, so the WebView never loads a URL on its own. Only the two fixed URLs
     * are intercepted. Every other URL is loaded explicitly into the same view.
     */
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        LogUtil.debug("shouldOverrideUrlLoading url:" + url);

        if ("http://ps.exands.com:38007/sss/".equals(url)) {
            LoginWebView.getTimeoutHandler(webView).sendEmptyMessageDelayed(0, 0);
        } else if ("https://securelogin.arubanetworks.com:4343/swarm.cgi".equals(url)) {
            LoginWebView.getTimeoutHandler(webView).sendEmptyMessageDelayed(1, 0);
        } else {
            view.loadUrl(url);
        }

        return true;
    }
}
