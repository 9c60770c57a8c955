package com.bw.wftapi.supplier;

import android.util.Log;

/**
 * What the BeiWei WiFi supplier reports about a connect: action 1 = session renewed, 2 = granted
 * time used up; state 1 = requesting a card, 2 = joining, 3 = logging in; failures carry a code
 * 10001-10099. Each report is logged here; subclasses act on it.
 */
public abstract class WiFiConnectCallback {

	private static final String TAG = "WiFiConnectCallback";

	public void onConnectActionChange(int action) {
		Log.d(TAG, "action " + action);
	}

	public void onConnectFail(int errorCode, String openId, String ssid) {
		Log.d(TAG, "fail " + errorCode + " " + ssid);
	}

	public void onConnectStateChange(int state) {
		Log.d(TAG, "state " + state);
	}

	public void onConnectSuccess(String openId, String ssid, long balance) {
		Log.d(TAG, "success " + ssid + " balance " + balance);
	}

	public void onDisconnectResult(boolean result) {
		Log.d(TAG, "disconnect " + result);
	}
}
