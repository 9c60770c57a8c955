/*
 * Turns the login web view's message codes into its finish calls: 0 calls finishWithNull, 1 calls
 * finishWithCode5002 and 2 calls finishWithCode5006. Any other code is only logged.
 * LoginWebViewClient sends only codes 0 and 1.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;

import com.pingan.pinganwificore.connector.exands.LoginWebView;

public final class LoginWebViewHandler extends Handler {

    final LoginWebView webView;

    public LoginWebViewHandler(final LoginWebView paramLoginWebView) {
        webView = paramLoginWebView;
    }

    @Override
    public final void handleMessage(final Message msg) {
        LogUtil.debug("exands handleMessage " + msg.what);
        switch (msg.what) {
            case 0:
                LoginWebView.finishWithNull(webView);
                break;
            case 1:
                LoginWebView.finishWithCode5002(webView);
                break;
            case 2:
                LoginWebView.finishWithCode5006(webView);
                break;
        }
    }
}
