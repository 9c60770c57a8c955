package com.pingan.pinganwifi.model;

/**
 * Told how a connect the page started goes on: callback is the page's function, connectedInfo
 * the state as JSON.
 */
public interface WiFiConnectStatusCallBack {
	void onWiFiConnectChanage(String callback, String connectedInfo);
}
