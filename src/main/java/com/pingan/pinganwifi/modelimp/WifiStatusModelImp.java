package com.pingan.pinganwifi.modelimp;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The WiFi state as the page names it: WIFI_NO_OPEN (WiFi off), WIFI_OPENING (being switched on),
 * WIFI_IDLE (on, not joined), WIFI_CONNECTED (joined to getSSID()).
 */
public class WifiStatusModelImp {

	private final WifiManager wifiManager;
	private boolean opening;
	private String ignoredSsid;

	public WifiStatusModelImp(Context context) {
		this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public void setOpeningWifi() {
		opening = true;
	}

	public String getwifiStatus() {
		if (wifiManager == null) {
			return null;
		}
		if (!wifiManager.isWifiEnabled()) {
			return opening ? "WIFI_OPENING" : "WIFI_NO_OPEN";
		}
		opening = false;
		String ssid = getSSID();
		if (ssid == null || ssid.length() == 0 || ssid.equals("<unknown ssid>") || ssid.equals(ignoredSsid)) {
			return "WIFI_IDLE";
		}
		return "WIFI_CONNECTED";
	}

	public String getSSID() {
		WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
		if (info == null || info.getSSID() == null) {
			return null;
		}
		String ssid = info.getSSID();
		if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			ssid = ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}

	/** The current network was forgotten: it counts as not joined until WiFi joins another. */
	public void ignoreSSID() {
		ignoredSsid = getSSID();
	}
}
