/*
 * Timer task that runs when the web connectivity check has taken too long. While the SDK is still
 * waiting on that check, it marks the timeout and sends LoginNetCheckFail, leaving the SDK state
 * unchanged.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.WifiSdk;

/**
 * 测试web连通性超时
 *
 */
public final class NetCheckTimeOutRunnable implements Runnable {
	
	final WifiSdk sdk;
	
	public NetCheckTimeOutRunnable(WifiSdk sdkService) {
		sdk = sdkService;
	}
	
	@Override
	public final void run() {
		LogUtil.print((Object) ("mStartNetCheckTimeOutRunnable " + WifiSdk.getSdkState(sdk)));
		if (WifiSdk.getSdkState(sdk).state == SdkState.Connecting && WifiSdk.getSdkState(sdk).subState == ConnectStep2.ConnectionWaitNetCheck) {
			WifiSdk.markNetCheckTimedOut(sdk);
			LogUtil.log("WifiSdk", "startNetCheckTimeOut测试网络连通性超时");
			WifiSdk.getStateListener(sdk).onWifiStateChange(WifiState.LoginNetCheckFail, WifiReason.NetFail, new WifiStateMessage(""));
		}
	}
}
