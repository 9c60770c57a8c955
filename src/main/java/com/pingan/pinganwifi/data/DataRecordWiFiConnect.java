package com.pingan.pinganwifi.data;

import com.pingan.pinganwifi.model.WiFiConnectStatusCallBack;
import com.pingan.pinganwificore.WifiSdk;
import com.pingan.wifi.WifiReason;
import com.pingan.wifi.WifiState;
import com.pingan.wifi.WifiStateListener;
import com.pingan.wifi.WifiStateMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the SDK's connect states for the WiFi page: each state goes, as JSON
 * {state, reason, msg, ssid}, to the page's function set by setH5CallBack.
 */
public class DataRecordWiFiConnect implements WifiStateListener {

	private static DataRecordWiFiConnect instance;

	private String h5CallBack;
	private final List<WiFiConnectStatusCallBack> callBacks = new ArrayList<WiFiConnectStatusCallBack>();

	private DataRecordWiFiConnect() {
		WifiSdk.DefaultInstance().addListener(this);
	}

	public static synchronized DataRecordWiFiConnect getInstance() {
		if (instance == null) {
			instance = new DataRecordWiFiConnect();
		}
		return instance;
	}

	public void setH5CallBack(String h5CallBack) {
		this.h5CallBack = h5CallBack;
	}

	public synchronized void addWiFiConnectCallBack(WiFiConnectStatusCallBack callBack) {
		if (!callBacks.contains(callBack)) {
			callBacks.add(callBack);
		}
	}

	public synchronized void removeWiFiConnectCallBack(WiFiConnectStatusCallBack callBack) {
		callBacks.remove(callBack);
	}

	@Override
	public void onWifiStateChange(WifiState state, WifiReason reason, WifiStateMessage message) {
		JSONObject json = new JSONObject();
		try {
			json.put("state", state.name());
			json.put("reason", reason == null ? "" : reason.name());
			json.put("msg", message == null ? "" : message.message);
			json.put("ssid", message == null ? "" : message.ssid);
		} catch (Exception ignored) {
		}
		List<WiFiConnectStatusCallBack> copy;
		synchronized (this) {
			copy = new ArrayList<WiFiConnectStatusCallBack>(callBacks);
		}
		for (WiFiConnectStatusCallBack cb : copy) {
			cb.onWiFiConnectChanage(h5CallBack, json.toString());
		}
	}
}
