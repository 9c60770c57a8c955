/*
 * Central state listener that adjusts the shared SDK state for each reported WiFi state. It then
 * forwards the report to every registered listener, except in the cases noted below.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.WifiSdk;

import java.util.List;

public final class WifiStateDispatcher implements WifiStateListener {
	
	final WifiSdk sdk;
	
	public WifiStateDispatcher(WifiSdk sdkService) {
		sdk = sdkService;
	}
	
	@Override
	public final void onWifiStateChange(WifiState state, WifiReason reason, WifiStateMessage message) {
		LogUtil.log("WifiSdk", "onWifiStateChange: " + state + ", " + reason + ", " + message.message);
		// A failure during a connect calls invokeClearCardFlags, and a login timeout also cancels
		// the active connector.
		if (state == WifiState.ConnectFail && WifiSdk.getSdkState(sdk).state == SdkState.Connecting) {
			WifiSdk.invokeClearCardFlags(sdk);
			if (reason == WifiReason.WifiLoginTimeout && WifiSdk.getActiveConnector(sdk) != null) {
				WifiSdk.getActiveConnector(sdk).cancelConnect();
			}
		}
		if (state == WifiState.ConnectedWaitValid) {
			// A connection reported from the login substep moves the SDK to the net-check substep
			// before the network is checked.
			if (WifiSdk.getSdkState(sdk).state == SdkState.Connecting 
					&& WifiSdk.getSdkState(sdk).subState == ConnectStep2.ConnectionWifiLogin) {
				WifiSdk.setSdkStateAndReason(sdk, SdkState.Connecting, ConnectStep2.ConnectionNetCheck);
				WifiSdk.checkNetAndReport(sdk, WifiState.Connected, WifiState.ConnectFail, false);
			} else {
				// A late success after a login timeout idles the SDK and returns without notifying
				// any listener.
				if (WifiSdk.isLoginTimedOut(sdk)) {
					LogUtil.warn("connector报告网络已连接，但已超时，SDK不再处理状态变化");
					WifiSdk.setSdkStateAndReason(sdk, SdkState.Idle, ConnectStep2.None);
					return;
				}
				WifiSdk.checkNetAndReport(sdk, WifiState.Connected, WifiState.ConnectFail, false);
			}
		} else if (state == WifiState.NotSetCardInfo 
					|| state == WifiState.ConnectFail 
					|| state == WifiState.Disconnected 
					|| state == WifiState.DisconnectFail 
					|| state == WifiState.WifiDisabled) {
			WifiSdk.setSdkStateAndReason(sdk, SdkState.Idle, ConnectStep2.None);
		}
		// Connected sets the Connected state only if login did not time out.
		if (state == WifiState.Connected && !WifiSdk.isLoginTimedOut(sdk)) {
			WifiSdk.setSdkStateOnly(sdk, SdkState.Connected);
		}
		// A failed net check retries login instead of being forwarded, and a successful one is
		// forwarded as Connected.
		if (state == WifiState.LoginNetCheckFail) {
			WifiSdk.invokeWifiLogin(sdk);
		} else {
			if (state == WifiState.LoginNetCheckSuccess) {
				WifiSdk.setSdkStateOnly(sdk, SdkState.Connected);
				state = WifiState.Connected;
			}
			for (WifiStateListener wifiStateListener : (List<WifiStateListener>)WifiSdk.getListeners(sdk)) {
				wifiStateListener.onWifiStateChange(state, reason, message);
			}
		}
	}
}
