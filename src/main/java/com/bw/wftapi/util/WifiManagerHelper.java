package com.bw.wftapi.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;

/**
 * The BeiWei supplier's WifiManager work: the current SSID and signal, joining a hotspot and
 * leaving it. lock is notified when a join in progress should stop waiting.
 */
public final class WifiManagerHelper {

	public static final Object lock = new Object();

	private static WifiManagerHelper instance;

	private WifiManager wifiManager;

	private WifiManagerHelper() {
	}

	public static synchronized WifiManagerHelper getInstance() {
		if (instance == null) {
			instance = new WifiManagerHelper();
		}
		return instance;
	}

	void init(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	private static String unquote(String s) {
		return s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
	}

	public String getCurrentSsid() {
		WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
		return info == null ? null : unquote(info.getSSID());
	}

	public int getSignal() {
		WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
		return info == null ? 0 : info.getRssi();
	}

	public List<ScanResult> getScanResults() {
		List<ScanResult> list = wifiManager == null ? null : wifiManager.getScanResults();
		return list == null ? Collections.<ScanResult>emptyList() : list;
	}

	/** Joins ssid (open when password is empty, else WPA) and waits up to timeoutMs for it. */
	public boolean connect(String ssid, String password, long timeoutMs) {
		if (wifiManager == null || ssid == null) {
			return false;
		}
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		if (password == null || password.length() == 0) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else {
			config.preSharedKey = "\"" + password + "\"";
		}
		int netId = wifiManager.addNetwork(config);
		if (netId < 0 || !wifiManager.enableNetwork(netId, true)) {
			return false;
		}
		wifiManager.reconnect();
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			WifiInfo info = wifiManager.getConnectionInfo();
			if (info != null && ssid.equals(unquote(info.getSSID())) && info.getIpAddress() != 0) {
				return true;
			}
			synchronized (lock) {
				try {
					lock.wait(500);
				} catch (InterruptedException e) {
					return false;
				}
			}
		}
		return false;
	}

	public void disconnect() {
		if (wifiManager != null) {
			wifiManager.disconnect();
		}
	}
}
