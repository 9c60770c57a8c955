package com.bw.wftapi.supplier;

import android.content.Context;

/**
 * The BeiWei WiFi supplier: gets a card for a supported hotspot, joins and logs on to it, and logs
 * off.
 */
public interface WiFiSupplier {

	void init(Context context, WiFiConnectCallback callback);

	int checkWiFiAvailable();

	void setDebug(boolean debug);

	String[] getSupportSsid();

	int checkWiFiState();

	void connect(String openId, String openKey, String ssid);

	void disconnect();

	void release();
}
