package com.pingan.wifi;

import android.net.NetworkInfo;

/**
 * Receives the WiFi broadcasts that NetWorkChangeBroadcastReceiver forwards.
 */
public interface WifiEventListener {

	void onWifiSwitchChange(int wifiState);

	void onNetworkInfoChange(NetworkInfo networkInfo);

	void onWifiScan();
}
