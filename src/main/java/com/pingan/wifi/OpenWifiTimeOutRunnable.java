/*
 * Timer task that, if WiFi is still being switched on when it fires, sends WifiOpenFail with
 * OpenWifiTimeout to the state listener.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.WifiSdk;

/**
 * 打开Wifi超时
 *
 */
public final class OpenWifiTimeOutRunnable implements Runnable {
	
	final WifiSdk sdk;
	
	public OpenWifiTimeOutRunnable(WifiSdk sdkService) {
		sdk = sdkService;
	}
	
	@Override
	public final void run() {
		if (WifiSdk.isWifiOpening(sdk)) {
			WifiSdk.getStateListener(sdk).onWifiStateChange(
					WifiState.WifiOpenFail, 
					WifiReason.OpenWifiTimeout, 
					new WifiStateMessage(""));
		}
	}
}
