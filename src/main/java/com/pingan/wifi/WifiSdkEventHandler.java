package com.pingan.wifi;

import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.pingan.pinganwificore.WifiSdk;

import java.util.List;

/**
 * Moves the SDK on when WiFi broadcasts arrive: WiFi switched on while the SDK opens it starts
 * the connect flow, a scan result ends a search (reporting the free hotspots found), and a
 * dropped AP while the SDK waits for the disconnect goes on to the carrier login.
 */
public final class WifiSdkEventHandler implements WifiEventListener {

	final WifiSdk sdk;

	public WifiSdkEventHandler(WifiSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onWifiSwitchChange(int wifiState) {
		LogUtil.d("WifiSdk", "onWifiSwitchChange " + wifiState);
		if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
			WifiSdk.getStateListener(sdk).onWifiStateChange(WifiState.WifiEnabled, WifiReason.None, new WifiStateMessage(""));
			if (WifiSdk.isWifiOpening(sdk)) {
				WifiSdk.clearWifiOpening(sdk);
				if (WifiSdk.getSdkState(sdk).state == SdkState.Connecting) {
					WifiSdk.invokeConnectFlow(sdk);
				}
			}
		} else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
			WifiSdk.getStateListener(sdk).onWifiStateChange(WifiState.WifiDisabled, WifiReason.None, new WifiStateMessage(""));
		}
	}

	@Override
	public void onNetworkInfoChange(NetworkInfo networkInfo) {
		SdkStateHolder state = WifiSdk.getSdkState(sdk);
		if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
			if (state.state == SdkState.Connecting && state.subState == ConnectStep2.ConnectionWaitDisconnectWifi) {
				WifiSdk.invokeWifiLogin(sdk);
			}
		} else if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
			WifiSdk.getStateListener(sdk).onWifiStateChange(WifiState.WifiConnected, WifiReason.None,
					new WifiStateMessage("", WifiSdk.getWifiEngine(sdk).getCurrentSsid()));
		}
	}

	@Override
	public void onWifiScan() {
		if (!WifiSdk.isScanning(sdk)) {
			return;
		}
		WifiSdk.stopScanning(sdk);
		List<WifiNetwork> result = sdk.getLastScanResult();
		if (WifiSdk.isSearching(sdk) && WifiSdk.getSdkState(sdk).state == SdkState.SearchWifi) {
			WifiSdk.clearSearchFlag(sdk);
			WifiSdk.setSdkStateOnly(sdk, SdkState.Idle);
			boolean found = false;
			for (WifiNetwork network : result) {
				if (sdk.isPinganWifi(network.name)) {
					found = true;
					break;
				}
			}
			WifiSdk.getStateListener(sdk).onWifiStateChange(found ? WifiState.Available : WifiState.NotAvailable,
					WifiReason.None, new WifiStateMessage(found ? "" : "没有可用的热点"));
		}
	}
}
