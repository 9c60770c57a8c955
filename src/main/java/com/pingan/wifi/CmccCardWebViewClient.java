/*
 * Drives the CMCC card portal flow inside a CmccCardWebView by matching loaded URLs against fixed
 * substrings. Finished pages trigger form filling, logout, a repeat request or a counter reset.
 * Load errors post code 2 to the web view's timeout handler, and reaching a baidu address posts
 * code 1. The redirect counter is shared by onPageFinished and a runnable posted from
 * shouldInterceptRequest, and both run on the view's thread.
 */
package com.pingan.wifi;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingan.pinganwificore.connector.cmcccard.CmccCardWebView;

public final class CmccCardWebViewClient extends WebViewClient {
     final CmccCardWebView webView;
    /**
     * Counts intercepted m.baidu.com requests. It reaches 3 only if three such requests arrive
     * without a page containing that address finishing in between.
     */
    private int redirectCount = 0;
    
    private CmccCardWebViewClient(final CmccCardWebView webView) {
        this.webView = webView;
    }

    public CmccCardWebViewClient(final CmccCardWebView webView, byte ignored) {
        this(webView);
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        LogUtil.print("onPageFinished url:" + url);
        // Checks run in order and only the first matching substring acts, so a URL matching
        // several patterns is handled by the earliest branch.
        if (url.indexOf("gd2.wlanportal.chinamobile.com:8080/redirectLogin.do") >= 0) {
            webView.fillLoginForm();
        } else if (url.indexOf("gd2.wlanportal.chinamobile.com:8443//LoginServlet") >= 0) {
            webView.triggerLogout();
        } else if ( url.indexOf("/bpss/wlan/mac/mac_success.jsp") >= 0) {
            webView.requestAgain();
        } else if (url.indexOf("http://m.baidu.com") >= 0) {
            redirectCount = 0;
        }
    }
    
    @Override
    public final void onPageStarted(final WebView view, final String url,
            final Bitmap favicon) {
        LogUtil.print("onPageStarted url:" + url);
    }

    @Override
    public final void onReceivedError(final WebView view, final int errorCode,
            final String description, final String failingUrl) {
        LogUtil.print("onReceivedError url:" + failingUrl + ",errorCode:" + errorCode + ",description:" + description);
        // A delay of 0 queues code 2 right away, without waiting for any timeout.
        CmccCardWebView.getTimeoutHandler(webView).sendEmptyMessageDelayed(2, 0);//立即提示
    }

    @Override
    public final void onReceivedSslError(final WebView view,
            final SslErrorHandler handler, final SslError error) {
        LogUtil.print("onReceivedSslError " + (error != null ? error.toString() : null));
        // The default WebViewClient handling cancels the load on an SSL error, so such pages are
        // not shown.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(
            final WebView view, final String url) {
        LogUtil.print("shouldInterceptRequest url:" + url);
        // The count only grows on repeated requests for this host. This runs off the view's
        // thread, so the count and the stop are posted to it. Returning null lets the WebView
        // load the request normally.
        if (url.indexOf("http://m.baidu.com") >= 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    ++redirectCount;
                    if (redirectCount >= 3) {
                        CmccCardWebView.getTimeoutHandler(webView).sendEmptyMessageDelayed(1, 0);
                        view.stopLoading();
                    }
                }
            });
        }
        return null;
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        LogUtil.print("shouldOverrideUrlLoading url:" + url);
        // Every branch returns true, so the WebView never navigates by itself. Image URLs are
        // dropped, baidu URLs end the flow with code 1, and all other URLs are loaded explicitly
        // in the same view.
        if (url.indexOf(".png") >= 0 || url.indexOf(".jpg") >= 0) {
            return true;
        } else if (url.indexOf("http://m.baidu.com") >= 0 || url.indexOf("http://www.baidu.com") >= 0) {
            CmccCardWebView.getTimeoutHandler(webView).sendEmptyMessageDelayed(1, 0);
            return true;
        } else {
            view.loadUrl(url);
            return true;
        }
    }
}
