package com.pingan.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.pingan.pinganwificore.connector.BaseConnector;

import java.util.List;

/**
 * Merchant (SHANGHU) hotspot task: params {"login", ssid, key} joins the WPA hotspot with its
 * key and waits up to 20 s for the device to be on it; {"logout"} leaves it and forgets it. The
 * result goes to the connector as ConnectedWaitValid / ConnectFail, Disconnected /
 * DisconnectFail.
 */
public final class ConnectTask<T extends BaseConnector> extends AsyncTask<String, Void, WifiState> {

	private static final long JOIN_WAIT = 20 * 1000;

	private final Context context;
	private final T connector;
	private String ssid;

	public ConnectTask(Context context, T connector) {
		this.context = context.getApplicationContext();
		this.connector = connector;
	}

	private static String unquote(String s) {
		return s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
	}

	@Override
	protected WifiState doInBackground(String... params) {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wm == null || params == null || params.length == 0) {
			return WifiState.ConnectFail;
		}
		if ("login".equals(params[0]) && params.length >= 3) {
			ssid = params[1];
			WifiConfiguration config = new WifiConfiguration();
			config.SSID = "\"" + ssid + "\"";
			config.preSharedKey = "\"" + params[2] + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			int netId = wm.addNetwork(config);
			if (netId < 0 || !wm.enableNetwork(netId, true)) {
				return WifiState.ConnectFail;
			}
			wm.reconnect();
			long end = System.currentTimeMillis() + JOIN_WAIT;
			while (System.currentTimeMillis() < end) {
				WifiInfo info = wm.getConnectionInfo();
				if (info != null && ssid.equals(unquote(info.getSSID())) && info.getIpAddress() != 0) {
					return WifiState.ConnectedWaitValid;
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					break;
				}
			}
			return WifiState.ConnectFail;
		}
		if ("logout".equals(params[0])) {
			WifiInfo info = wm.getConnectionInfo();
			ssid = info == null ? null : unquote(info.getSSID());
			boolean ok = wm.disconnect();
			List<WifiConfiguration> configs = wm.getConfiguredNetworks();
			if (configs != null && ssid != null) {
				for (WifiConfiguration c : configs) {
					if (ssid.equals(unquote(c.SSID))) {
						wm.removeNetwork(c.networkId);
					}
				}
			}
			return ok ? WifiState.Disconnected : WifiState.DisconnectFail;
		}
		return WifiState.ConnectFail;
	}

	@Override
	protected void onPostExecute(WifiState state) {
		String msg = state == WifiState.ConnectedWaitValid ? "商户热点已连接" : state == WifiState.ConnectFail ? "商户热点连接失败" : "";
		connector.onWifiStateChange(CarrierType.SHANGHU, state, WifiReason.None,
				new ConnectInfo(msg, ssid == null ? "" : ssid, connector.defaultCard == null ? new WifiCard() : connector.defaultCard));
	}
}
