// Stand-in for the China Telecom WiFi dialer library's WifiUtil: the listener interface the WiFi
// code implements and the scan control it calls. This stand-in runs no scan, so stopping one does
// nothing.
package com.akazam.api.ctwifi;

public class WifiUtil {
    private static final WifiUtil INSTANCE = new WifiUtil();

    public interface IWifiListener {
        void OnLinkSpeed(int linkSpeed);

        void OnSetRSSI(int rssi);

        void onObtainIp();

        void onStateChange(boolean connected);

        void onWifiDisable();
    }

    public static WifiUtil getInstance() {
        return INSTANCE;
    }

    public void StopScan() {
    }
}
