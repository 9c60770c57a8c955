/*
 * Timer task that runs when joining a WiFi access point has taken too long. run reads the SDK's
 * shared state through WifiSdk's static accessors. It acts only if the SDK is still Connecting in
 * one of three waiting substeps, so a task that fires after the connection has moved on does
 * nothing. Each matched case sends ConnectFail with reason ConnectApTimeout to the SDK's state
 * listener. Only the first two cases also mark the AP timeout and end the attempt.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.WifiBroadcastReceiver;
import com.pingan.pinganwificore.WifiSdk;

/**
 * 连接AP超时
 *
 */
public final class ConnectTimeOutRunnable implements Runnable {
	
	final WifiSdk sdk;
	
	public ConnectTimeOutRunnable(WifiSdk sdkService) {
		sdk = sdkService;
	}
	
	@Override
	public final void run() {
		// Read once before the checks, but only the user-SSID branch uses it, where 0 means no
		// address has been obtained yet.
		int currentIP = WifiSdk.getWifiEngine(sdk).getCurrentIP();
		if (WifiSdk.getSdkState(sdk).state == SdkState.Connecting && WifiSdk.getSdkState(sdk).subState == ConnectStep2.ConnectionWaitConnectWifi) {
			// The timeout is marked and the state reset to Idle before anyone is notified, so
			// callbacks the listener triggers already see the attempt as over.
			WifiSdk.markApTimedOut(sdk);
			WifiSdk.setSdkStateAndReason(sdk, SdkState.Idle, ConnectStep2.None);
			EventReporter.reportEventDetailed(
					WifiSdk.getContext(sdk), "流程追踪", "14连接运营商WLAN失败", "连接AP超时", 
					WifiSdk.getWillConnectSsid2(sdk), WifiSdk.getWillConnectWifiType(sdk).nickname, 
					null, null, sdk.getBssid(WifiSdk.getWillConnectSsid2(sdk)));
			WifiSdk.getStateListener(sdk).onWifiStateChange(
					WifiState.ConnectFail, 
					WifiReason.ConnectApTimeout, 
					new WifiStateMessage("连接AP超时", WifiSdk.getWillConnectSsid2(sdk)));
			sdk.mJournalManager.saveJournal(
					WifiSdk.getContext(sdk), 
					WifiSdk.getAccountName(sdk), 
					WifiSdk.getUserId(sdk), 
					sdk.getBssid(WifiSdk.getWillConnectSsid2(sdk)), 
					WifiSdk.getWillConnectSsid2(sdk), 
					WifiSdk.getJournalWork(sdk), 
					sdk.fail, 
					sdk.failCode, 
					"连接AP超时", 
					WifiSdk.getWillConnectWifiType(sdk), 
					new StringBuilder().append(sdk.getCurrentWifiLevel()).toString(), 
					WifiSdk.getWifiEngine(sdk).getOtherAp(), 
					WifiSdk.getJournalExtra(sdk), 
					WifiSdk.getSdkVersion(sdk), 
					WifiSdk.getBillingKey(sdk), 
					WifiSdk.getBillingId(sdk), 
					WifiSdk.getJsessionId(sdk));
			WifiBroadcastReceiver.cancelJournalAlarm(WifiSdk.getContext(sdk));
		} else if (WifiSdk.getSdkState(sdk).state == SdkState.Connecting 
				&& WifiSdk.getSdkState(sdk).subState == ConnectStep2.ConnectionUserSsid 
				&& currentIP == 0) {
			// User-SSID case: a nonzero IP means the link came up, so no failure is raised.
			// Otherwise the cached UserConfigKey entry is also removed.
			WifiSdk.markApTimedOut(sdk);
			WifiSdk.setSdkStateAndReason(sdk, SdkState.Idle, ConnectStep2.None);
			EventReporter.reportEventDetailed(
					WifiSdk.getContext(sdk), "流程追踪", "14连接运营商WLAN失败", "连接商户热点失败了", 
					WifiSdk.getWillConnectSsid2(sdk), 
					WifiSdk.getWillConnectWifiType(sdk).nickname, 
					null, null, sdk.getBssid(WifiSdk.getWillConnectSsid2(sdk)));
			WifiSdk.getStateListener(sdk).onWifiStateChange(
					WifiState.ConnectFail, 
					WifiReason.ConnectApTimeout, 
					new WifiStateMessage("连接商户热点失败了", WifiSdk.getWillConnectSsid2(sdk)));
			CacheUtil.remove("UserConfigKey");
		} else if (WifiSdk.getSdkState(sdk).state == SdkState.Connecting && WifiSdk.getSdkState(sdk).subState == ConnectStep2.ShanghuConnector) {
			// The merchant-connector case only notifies the listener; it neither marks the timeout
			// nor changes the SDK state.
			WifiSdk.getStateListener(sdk).onWifiStateChange(
					WifiState.ConnectFail, 
					WifiReason.ConnectApTimeout, 
					new WifiStateMessage("连接商户热点超时了", WifiSdk.getWillConnectSsid2(sdk)));
		}
	}
}
