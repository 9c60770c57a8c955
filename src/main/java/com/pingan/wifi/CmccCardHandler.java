/*
 * Turns integer message codes 0 to 4 into CMCC_CARD state changes on the web view's callback, then
 * runs the matching cleanup on the web view. CmccCardWebViewClient posts code 2 to the web view's
 * timeout handler on a page load error, and code 1 once the flow reaches a baidu address.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.Message;

import com.pingan.pinganwificore.connector.cmcccard.CmccCardWebView;

public final class CmccCardHandler extends Handler {
    final CmccCardWebView webView;
    
    public CmccCardHandler(CmccCardWebView webView) {
        this.webView = webView;
    }
    
    @Override
    public final void handleMessage(final Message msg) {
        LogUtil.print("cmdd handleMessage " + msg.what);
        // Codes outside 0 to 4 are only logged and produce no state change.
        switch (msg.what) {
        case 0:
            CmccCardWebView.getCallback(webView).onWifiStateChange(CarrierType.CMCC_CARD, WifiState.ConnectFail, WifiReason.None, 
                    new ConnectInfo("连接超时", "", null));
            break;
        case 1:
            CmccCardWebView.getCallback(webView).onWifiStateChange(CarrierType.CMCC_CARD, WifiState.ConnectedWaitValid, WifiReason.None, 
                    new ConnectInfo("登陆成功", "", null));
            // After a login success the web view is cancelled and destroyed straight away.
            CmccCardWebView.cancelAndDestroy(webView);
            break;
        case 2:
            CmccCardWebView.getCallback(webView).onWifiStateChange(CarrierType.CMCC_CARD, WifiState.ConnectFail, WifiReason.None, 
                    new ConnectInfo("登陆失败", "", null));
            // On a login failure, destruction goes through destroyAfterTimeout instead of
            // happening at once.
            CmccCardWebView.destroyAfterTimeout(webView);
            break;
        case 3:
            CmccCardWebView.getCallback(webView).onWifiStateChange(CarrierType.CMCC_CARD, WifiState.Disconnected, WifiReason.None, 
                    new ConnectInfo("登出成功", "", null));
            // A logout success only cancels the pending timeout for the web view; nothing is
            // destroyed.
            CmccCardWebView.cancelTimeoutFor(webView);
            break;
        case 4:
            CmccCardWebView.getCallback(webView).onWifiStateChange(CarrierType.CMCC_CARD, WifiState.DisconnectFail, WifiReason.None, 
                    new ConnectInfo("登出失败", "", null));
            break;
        }
    }
}
