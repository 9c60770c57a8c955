// Stand-in for the Wifiin SDK's IWifiinWifiCallback: how WifiinSDK.connect and disconnect report
// their progress (codes 1002..1006) and their errors (codes 2001..2031).
package com.evtatix.demo.sdk;

public interface IWifiinWifiCallback {
    void heartbeat(int result);

    void onConnectError(int code, String error);

    void onConnectProgress(int code, String message);

    void onConnectSuccess();

    void onDisconnectError(String error);

    void onDisconnectSuccess();

    void onUpdateTime(long time);

    void wifiFound();

    void wifiLose();
}
