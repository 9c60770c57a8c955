/*
 * Timer task that runs when logging in to the carrier's WLAN has taken too long. It acts only if
 * the SDK is still Connecting in the carrier-login substep or the WifiinConnector substep;
 * otherwise it does nothing. Both cases mark the login timeout, reset the SDK to Idle and send
 * ConnectFail with WifiLoginTimeout to the state listener. The carrier-login case also reports an
 * event and saves a journal.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.WifiBroadcastReceiver;
import com.pingan.pinganwificore.WifiSdk;
import com.pingan.pinganwificore.connector.port.PortConnector;

/**
 * 登录运营商超时
 *
 */
public final class LoginTimeOutRunnable implements Runnable {
	
	final WifiSdk sdk;
	
	public LoginTimeOutRunnable(WifiSdk sdkService) {
		sdk = sdkService;
	}
	
	@Override
	public final void run() {
		LogUtil.print((Object) ("startConnectLoginTimeOut fire with " + WifiSdk.getSdkState(sdk)));
		if (WifiSdk.getSdkState(sdk).state == SdkState.Connecting && WifiSdk.getSdkState(sdk).subState == ConnectStep2.ConnectionWifiLogin) {
			// Marked before the reset, so a late ConnectedWaitValid from the connector is dropped
			// by the isLoginTimedOut check in WifiStateDispatcher.
			WifiSdk.markLoginTimedOut(sdk);
			WifiSdk.setSdkStateAndReason(sdk, SdkState.Idle, ConnectStep2.None);
			String str = "运营商登录超时";
			String str2 = "";
			// For a portal-page connector, its last URL goes into the state message and the
			// journal reason becomes the port-page timeout text; otherwise the URL stays empty.
			// The event description uses the carrier-login text in both cases.
			if (WifiSdk.getActiveConnector(sdk) != null && WifiSdk.getActiveConnector(sdk) instanceof PortConnector) {
				PortConnector connector = (PortConnector)WifiSdk.getActiveConnector(sdk);
				str2 = connector.getLastUrl();
				LogUtil.log("WifiSdk", "portal劫持登录超时，url: " + str2);
				String str3 = WifiSdk.getWillConnectWifiType(sdk).nickname + "_" + WifiSdk.getWillConnectSsid2(sdk) + "_Port页登录超时_" + str2;
				str = "Port页登录超时";
			}
			EventReporter.reportEventDetailed(
					WifiSdk.getContext(sdk), "流程追踪", "15登陆运营商WLAN失败", 
					WifiSdk.getWillConnectWifiType(sdk).nickname + "_" + WifiSdk.getWillConnectSsid2(sdk) + "_运营商登录超时", 
					WifiSdk.getWillConnectSsid2(sdk), WifiSdk.getWillConnectWifiType(sdk).nickname, null, null, sdk.getBssid(WifiSdk.getWillConnectSsid2(sdk)));
			WifiSdk.getStateListener(sdk).onWifiStateChange(
					WifiState.ConnectFail, 
					WifiReason.WifiLoginTimeout, 
					new WifiStateMessage("运营商登录超时", str2, WifiSdk.getWillConnectSsid2(sdk), null));
			sdk.mJournalManager.saveJournal(
					WifiSdk.getContext(sdk), 
					WifiSdk.getAccountName(sdk), 
					WifiSdk.getUserId(sdk), 
					sdk.getBssid(WifiSdk.getWillConnectSsid2(sdk)), 
					WifiSdk.getWillConnectSsid2(sdk), 
					WifiSdk.getJournalWork(sdk), 
					sdk.fail, 
					sdk.failCode, 
					str, 
					WifiSdk.getWillConnectWifiType(sdk), 
					new StringBuilder().append(sdk.getCurrentWifiLevel()).toString(), 
					WifiSdk.getWifiEngine(sdk).getOtherAp(), 
					WifiSdk.getJournalExtra(sdk), 
					WifiSdk.getSdkVersion(sdk), 
					WifiSdk.getBillingKey(sdk), 
					WifiSdk.getBillingId(sdk), 
					WifiSdk.getJsessionId(sdk));
			WifiBroadcastReceiver.cancelJournalAlarm(WifiSdk.getContext(sdk));
		} else if (WifiSdk.getSdkState(sdk).state == SdkState.Connecting && WifiSdk.getSdkState(sdk).subState == ConnectStep2.WifiinConnector) {
			// This substep gets only the mark, the reset and the listener call, with no event and
			// no journal.
			WifiSdk.markLoginTimedOut(sdk);
			WifiSdk.setSdkStateAndReason(sdk, SdkState.Idle, ConnectStep2.None);
			WifiSdk.getStateListener(sdk).onWifiStateChange(
					WifiState.ConnectFail, 
					WifiReason.WifiLoginTimeout, 
					new WifiStateMessage("运营商登录超时", WifiSdk.getWillConnectSsid2(sdk)));
		}
	}
}
