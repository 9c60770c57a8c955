/*
 * A handler for the port web view that only logs each message's what code. No message changes any
 * state.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;

import com.pingan.pinganwificore.connector.port.PortWebView;

public final class PortWebViewHandler extends Handler {

    final PortWebView webView;

    public PortWebViewHandler(final PortWebView paramLoginWebView) {
        this.webView = paramLoginWebView;
    }

    @Override
    public final void handleMessage(final Message msg) {
        LogUtil.debug("cmdd handleMessage " + msg.what);
    }
}
