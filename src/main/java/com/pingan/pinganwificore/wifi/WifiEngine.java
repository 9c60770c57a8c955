package com.pingan.pinganwificore.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.pingan.wifi.CacheUtil;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.ConnectChangeHandler;
import com.pingan.wifi.LogUtil;
import com.pingan.wifi.WifiNetwork;
import com.pingan.wifi.WifiSignalComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All the SDK's work with Android's WifiManager: switching WiFi, scanning, joining an open
 * hotspot, forgetting and disabling saved networks, and reading the current SSID, signal and IP.
 */
public final class WifiEngine {

	private static WifiEngine instance;

	private Context context;
	private WifiManager wifiManager;
	private BroadcastReceiver joinReceiver;

	private WifiEngine() {
	}

	public static synchronized WifiEngine getInstance() {
		if (instance == null) {
			instance = new WifiEngine();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
		this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
	}

	private static String unquote(String ssid) {
		if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			return ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}

	public boolean isWifiOpen() {
		return wifiManager != null && wifiManager.isWifiEnabled();
	}

	public boolean openWifi() {
		return wifiManager != null && wifiManager.setWifiEnabled(true);
	}

	public boolean closeWifi() {
		return wifiManager != null && wifiManager.setWifiEnabled(false);
	}

	public boolean startScan() {
		if (wifiManager == null || !wifiManager.isWifiEnabled()) {
			return false;
		}
		return wifiManager.startScan();
	}

	/** The last scan, strongest first, one entry per SSID. */
	public List<WifiNetwork> getLastSearchResult() {
		List<WifiNetwork> result = new ArrayList<WifiNetwork>();
		if (wifiManager == null) {
			return result;
		}
		List<ScanResult> scan = wifiManager.getScanResults();
		if (scan == null) {
			return result;
		}
		for (ScanResult sr : scan) {
			if (sr.SSID == null || sr.SSID.length() == 0) {
				continue;
			}
			WifiNetwork existing = null;
			for (WifiNetwork n : result) {
				if (n.name.equals(sr.SSID)) {
					existing = n;
					break;
				}
			}
			if (existing != null) {
				if (sr.level > existing.level) {
					existing.level = sr.level;
					existing.type = sr.BSSID;
				}
				continue;
			}
			WifiNetwork n = new WifiNetwork();
			n.name = sr.SSID;
			n.type = sr.BSSID;
			n.level = sr.level;
			n.wifiType = SupplierConfig.getWifiTypeBySsid(sr.SSID);
			result.add(n);
		}
		Collections.sort(result, new WifiSignalComparator(this));
		return result;
	}

	/** The SSIDs in range other than the current one, with their signal, for the journal. */
	public String getOtherAp() {
		StringBuilder sb = new StringBuilder();
		String current = getCurrentSsid();
		for (WifiNetwork n : getLastSearchResult()) {
			if (n.name.equals(current)) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(';');
			}
			sb.append(n.name).append(',').append(n.level);
		}
		return sb.toString();
	}

	private WifiInfo connectionInfo() {
		return wifiManager == null ? null : wifiManager.getConnectionInfo();
	}

	public String getCurrentSsid() {
		WifiInfo info = connectionInfo();
		if (info == null || info.getSSID() == null) {
			return "";
		}
		String ssid = unquote(info.getSSID());
		return WifiManager.UNKNOWN_SSID.equals(info.getSSID()) || "<unknown ssid>".equals(ssid) ? "" : ssid;
	}

	public CarrierType getCurrentType() {
		String ssid = getCurrentSsid();
		if (ssid.length() == 0) {
			return CarrierType.NO;
		}
		return SupplierConfig.getWifiTypeBySsid(ssid);
	}

	public int getSignalStrength() {
		WifiInfo info = connectionInfo();
		return info == null ? 0 : info.getRssi();
	}

	public int getCurrentIP() {
		WifiInfo info = connectionInfo();
		return info == null ? 0 : info.getIpAddress();
	}

	/** The IPv4 address WifiInfo gives as an int (lowest byte first) in dotted form. */
	public String int2ip(int ip) {
		return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
	}

	/** Whether the device is joined to an AP. */
	public boolean isApConnected() {
		if (context == null) {
			return false;
		}
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm == null ? null : cm.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI);
		return ni != null && ni.isConnected();
	}

	/** Whether ssid is an open (unencrypted) hotspot of the last scan. */
	public boolean isEncryptResult(Context context, String ssid) {
		if (wifiManager == null || ssid == null) {
			return false;
		}
		List<ScanResult> scan = wifiManager.getScanResults();
		if (scan == null) {
			return false;
		}
		for (ScanResult sr : scan) {
			if (ssid.equals(sr.SSID)) {
				String caps = sr.capabilities == null ? "" : sr.capabilities;
				return !(caps.contains("WEP") || caps.contains("PSK") || caps.contains("EAP"));
			}
		}
		return false;
	}

	private WifiConfiguration findConfig(String ssid) {
		if (wifiManager == null) {
			return null;
		}
		List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
		if (configs == null) {
			return null;
		}
		for (WifiConfiguration c : configs) {
			if (ssid.equals(unquote(c.SSID))) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Joins the open hotspot ssid and tells handler when the device is on it. The SSID is kept
	 * as "LastConnectSsidKey", so its saved network is removed again when WiFi drops.
	 */
	public void connectPaWifi(final String ssid, final ConnectChangeHandler handler) {
		if (wifiManager == null) {
			handler.sendEmptyMessage(ConnectChangeHandler.FAILED);
			return;
		}
		if (ssid.equals(getCurrentSsid()) && isApConnected()) {
			handler.sendEmptyMessage(ConnectChangeHandler.CONNECTED);
			return;
		}
		int netId;
		WifiConfiguration existing = findConfig(ssid);
		if (existing != null) {
			netId = existing.networkId;
		} else {
			WifiConfiguration config = new WifiConfiguration();
			config.SSID = "\"" + ssid + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			netId = wifiManager.addNetwork(config);
		}
		if (netId < 0) {
			LogUtil.d("WifiEngine", "addNetwork failed for " + ssid);
			handler.sendEmptyMessage(ConnectChangeHandler.FAILED);
			return;
		}
		CacheUtil.put("LastConnectSsidKey", ssid);
		watchJoin(ssid, handler);
		wifiManager.disconnect();
		if (!wifiManager.enableNetwork(netId, true)) {
			stopWatch();
			handler.sendEmptyMessage(ConnectChangeHandler.FAILED);
			return;
		}
		wifiManager.reconnect();
	}

	private synchronized void watchJoin(final String ssid, final ConnectChangeHandler handler) {
		stopWatch();
		joinReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				NetworkInfo ni = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (ni != null && ni.isConnected() && ssid.equals(getCurrentSsid())) {
					stopWatch();
					handler.sendEmptyMessage(ConnectChangeHandler.CONNECTED);
				}
			}
		};
		context.registerReceiver(joinReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
	}

	private synchronized void stopWatch() {
		if (joinReceiver != null) {
			try {
				context.unregisterReceiver(joinReceiver);
			} catch (IllegalArgumentException ignored) {
			}
			joinReceiver = null;
		}
	}

	public boolean disconnectWifi() {
		return wifiManager != null && wifiManager.disconnect();
	}

	/** Removes the saved network of ssid. */
	public boolean forgetWifi(String ssid) {
		WifiConfiguration c = ssid == null ? null : findConfig(ssid);
		if (c == null) {
			return false;
		}
		boolean removed = wifiManager.removeNetwork(c.networkId);
		wifiManager.saveConfiguration();
		return removed;
	}

	public void removeConfigNetworkBySsid(String ssid) {
		forgetWifi(ssid);
	}

	/** Disables every saved network and returns the ids it disabled. */
	public List<Integer> disableAllConfig() {
		List<Integer> ids = new ArrayList<Integer>();
		if (wifiManager == null || wifiManager.getConfiguredNetworks() == null) {
			return ids;
		}
		for (WifiConfiguration c : wifiManager.getConfiguredNetworks()) {
			if (wifiManager.disableNetwork(c.networkId)) {
				ids.add(c.networkId);
			}
		}
		return ids;
	}

	public void enableConfig(List<Integer> ids) {
		if (wifiManager == null || ids == null) {
			return;
		}
		for (Integer id : ids) {
			wifiManager.enableNetwork(id, false);
		}
	}
}
