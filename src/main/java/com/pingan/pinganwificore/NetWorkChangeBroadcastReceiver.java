/*
 * Forwards Wi-Fi system broadcasts to the one WifiEventListener set through setListener. Radio
 * on/off changes, connection-state changes and scan completion each go to their own listener
 * method. Broadcasts that arrive with a null context, or before a listener is set, are dropped.
 */
package com.pingan.pinganwificore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.pingan.wifi.WifiEventListener;
import com.pingan.wifi.LogUtil;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

	private WifiEventListener listener = null;

	public final void setListener(WifiEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context != null) {
			LogUtil.debug("intent.getAction() :" + intent.getAction());
			if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				// The extra defaults to 0 when the broadcast does not carry it.
				int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
				if(listener != null) {
					listener.onWifiSwitchChange(wifiState);
				}
			}
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				Parcelable parcelableExtra = intent
						.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (parcelableExtra != null) {
					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
					if(listener != null && networkInfo != null) {
						// CONNECTED is reported only when the extra info names a real network. For
						// example, a CONNECTED event whose extra info is "<unknown ssid>" or "0x"
						// fails this test, matches none of the later branches, and is dropped.
						// States other than the four listed here are never forwarded.
						if (networkInfo.getState() == NetworkInfo.State.CONNECTED 
								&& networkInfo.getExtraInfo() != null 
								&& networkInfo.getExtraInfo().contains("<unknown ssid>") == false 
								&& "0x".equalsIgnoreCase(networkInfo.getExtraInfo().trim()) == false) {
							LogUtil.debug("======State.CONNECTED============");
							listener.onNetworkInfoChange(networkInfo);
						} else if (networkInfo.getState() == NetworkInfo.State.CONNECTING) {
							listener.onNetworkInfoChange(networkInfo);
						} else if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
							listener.onNetworkInfoChange(networkInfo);
						} else if (networkInfo.getState() == NetworkInfo.State.DISCONNECTING) {
							listener.onNetworkInfoChange(networkInfo);
						}
					}
				}
			}
			if(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
				if(listener != null) {
					listener.onWifiScan();
				}
			}
		}
	}
}
