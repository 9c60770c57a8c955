/*
 * Timer task that restarts the WiFi search, but only while the SDK is still searching or waiting
 * to find WiFi during a connect, and scanning is still flagged.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.WifiSdk;

/**
 * 重试网络扫描
 *
 */
public final class FindWifiRetryRunnable implements Runnable {
	
	final WifiSdk sdk;
	
	public FindWifiRetryRunnable(WifiSdk sdkService) {
		sdk = sdkService;
	}
	
	@Override
	public final void run() {
		if (WifiSdk.getSdkState(sdk).state == SdkState.SearchWifi
				|| (WifiSdk.getSdkState(sdk).state == SdkState.Connecting && WifiSdk.getSdkState(sdk).subState == ConnectStep2.ConnectionWaitFindWifi)) {
			if (WifiSdk.isScanning(sdk)) {
				WifiSdk.doSearchPaWifi(sdk);
			}
		}
	}
}
