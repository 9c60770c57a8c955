/*
 * A WebView that loads a login page with a 30 second timeout and reports the result to an
 * ExandsLoginTask. loadLoginPage stores the callback, schedules handler message 2 and loads the
 * URL. Each static finish helper then cancels that message, destroys the view and calls
 * onLoginResult with null, code 5002 or code 5006.
 */
package com.pingan.pinganwificore.connector.exands;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pingan.wifi.ExandsLoginTask;
import com.pingan.wifi.LoginChromeClient;
import com.pingan.wifi.LoginWebViewClient;
import com.pingan.wifi.LoginWebViewHandler;
import com.pingan.wifi.WifiException;

public class LoginWebView extends WebView {

    /**
     * Set only by loadLoginPage; the finish helpers call it, so they need that call to have
     * happened first.
     */
    private ExandsLoginTask timeoutCallback;
    private Handler timeoutHandler = new LoginWebViewHandler(this);

    public LoginWebView(Context ctx) {
        super(ctx);
    }

    private void cancelTimeout() {
        // Only message 2, the timeout, is removed.
        this.timeoutHandler.removeMessages(2);
    }

    /**
     * Reports a null exception to the callback; the other two helpers report an error code.
     */
    public static void finishWithNull(LoginWebView webView) {
        webView.cancelTimeout();
        webView.destroy();
        webView.timeoutCallback.onLoginResult((WifiException)null);
    }

    public static void finishWithCode5002(LoginWebView webView) {
        webView.cancelTimeout();
        webView.destroy();
        webView.timeoutCallback.onLoginResult(new WifiException(5002));
    }

    public static void finishWithCode5006(LoginWebView webView) {
        webView.cancelTimeout();
        webView.destroy();
        webView.timeoutCallback.onLoginResult(new WifiException(5006));
    }

    public static Handler getTimeoutHandler(LoginWebView webView) {
        return webView.timeoutHandler;
    }


    public final void loadLoginPage(String url, ExandsLoginTask callback) {
        this.timeoutCallback = callback;
        // The timeout is scheduled before the page starts loading, so a slow first load also
        // counts toward the 30000 ms.
        this.timeoutHandler.sendEmptyMessageDelayed(2, 30000L);
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        this.setWebViewClient(new LoginWebViewClient(this, (byte) 0));
        this.setWebChromeClient(new LoginChromeClient(this, (byte) 0));
        this.loadUrl(url);
    }

}
