/*
 * Callback bridge handed to carrier connectors so they can reach the SDK. Service requests are
 * forwarded to the SDK's async methods. cancleConnect finds the class-name list configured for the
 * pending SSID's carrier type. onWifiStateChange turns each connector state report into updates of
 * the shared WifiSdk state, journey events and a call to the SDK's state listener. All state is
 * read and written through the sdk reference and WifiSdk's static accessors.
 */
package com.pingan.wifi;

import android.util.Log;

import com.pingan.pinganwificore.WifiSdk;
import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.pinganwificore.service.response.GetSsidClassList;
import com.pingan.pinganwificore.wifi.SupplierConfig;

import java.util.List;

public final class SdkServiceAdapter implements WifiSdkCallback {
	
	final WifiSdk sdk;
	
	public SdkServiceAdapter(WifiSdk sdkService) {
		sdk = sdkService;
	}
	
	@Override
	public final void async(ResultCallback resultCallback, ServiceRequest serviceRequest) {
		sdk.async(resultCallback, serviceRequest);
	}
	
	@Override
	public final void async(ResultCallback resultCallback, ServiceRequest serviceRequest, Service nextService) {
		sdk.async(resultCallback, serviceRequest, nextService);
	}
	
	@Override
	public final List<String> cancleConnect() {
		LogUtil.log(
				"WifiSdk", 
				"cancleConnect --> willConnectSsid=" 
				+ WifiSdk.getWillConnectSsid2(sdk) 
				+ "    lastConnectedSsid=" + WifiSdk.getPendingSsid(sdk));
		// The SSID class list is loaded from config on first use, so the loop below can read its
		// body.
		if (WifiSdk.getSsidClassList(sdk) == null) {
			WifiSdk.setSsidClassList(sdk, SupplierConfig.getSsidClassListConfig(WifiSdk.getContext(sdk)));
		}
		String name = SupplierConfig.getWifiTypeBySsid(WifiSdk.getWillConnectSsid2(sdk)).name;
		LogUtil.log("name --> " + name + "\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
		List<String> list = null;
		int i = 0;
		// Linear scan for the first body whose type equals the carrier type name. Example: with
		// bodies typed A and B and name B, it returns B's clazz. With no match, or a null name
		// (equals(null) is false), the method returns null.
		while (true) {
			if (i >= WifiSdk.getSsidClassList(sdk).body.size()) {
				break;
			}
			GetSsidClassList.Body body = WifiSdk.getSsidClassList(sdk).body.get(i);
			if (body.type != null && body.type.equals(name)) {
				list = body.clazz;
				break;
			}
			i++;
		}
		if (list != null) {
			LogUtil.log(new StringBuilder().append("list 为  ").append(list.toString()).toString());
		} else {
			LogUtil.log("list \u4e3a\u7a7a\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
		}
		return list;
	}

	@Override
	public final void onMsg(CarrierType carrierType, String message) {
		Log.d("WifiSdk", carrierType + ": " + message);
	}

	/**
	 * Card count changes are ignored.
	 */
	@Override
	public final void onWifiCardInfoChange(CarrierType carrierType, int maxCount,
			int currentCount) {
	}

	@Override
	public final void onWifiStateChange(CarrierType carrierType, WifiState state, WifiReason reason,
			ConnectInfo connectInfo) {
		// The supplier-login step only caches the card and is not forwarded to the state listener.
		if (state == WifiState.Connecting && reason == WifiReason.LoginToSupplier) {
			sdk.saveCardToCache();
		} else {
			if (state == WifiState.ConnectedWaitValid) {
				LogUtil.log("WifiSdk", "网络连接成功，msg ==" + connectInfo.ssid + "，vendor==" 
							+ carrierType + "，ssid==" + WifiSdk.getWillConnectSsid2(sdk) + "，cardInfo==" 
							+ WifiSdk.getMaskedCardNo(connectInfo));
				// On success, the last-used card record is replaced by this carrier's name and a
				// list holding just this card.
				WifiSdk.getLastUseCardInfo2(sdk).wifiType = carrierType.name;
				WifiSdk.getLastUseCardInfo2(sdk).cardList.clear();
				WifiSdk.getLastUseCardInfo2(sdk).cardList.add(connectInfo.card);
			} else if (state == WifiState.Disconnected) {
				LogUtil.log("WifiSdk", carrierType + ": 网络断开成功");
			} else if (state == WifiState.DisconnectFail) {
				LogUtil.log("WifiSdk", carrierType + ": 网络断开失败");
			} else if (state == WifiState.ConnectFail) {
				LogUtil.log("WifiSdk", carrierType + ": 网络连接失败");
				LogUtil.log("WifiSdk", "网络连接失败，msg ==" + connectInfo.ssid + "，vendor==" 
						+ carrierType + "，ssid==" + WifiSdk.getWillConnectSsid2(sdk) + "cardInfo==" 
						+ WifiSdk.getMaskedCardNo(connectInfo));
			}
			WifiSdk.getMaskedCardNo(connectInfo);
			// Adopts the active connector's SSID when it has one, so the listener message and the
			// events below name the SSID that connector used.
			if (WifiSdk.getActiveConnector(sdk) != null) {
				LogUtil.log("lastConnector ssid-->" + WifiSdk.getActiveConnector(sdk).getConnectSsid() + "  willConnectSsid-->" 
						+ WifiSdk.getWillConnectSsid2(sdk));
				String str = WifiSdk.getActiveConnector(sdk).getConnectSsid() == null ? 
						WifiSdk.getWillConnectSsid2(sdk) : 
							WifiSdk.getActiveConnector(sdk).getConnectSsid();
				WifiSdk.setWillConnectSsid(sdk, str);
			}
			String str2 = "";
			// An empty or null card number is sent as an empty string; connectInfo.card itself
			// must be non-null.
			if (!StringUtils.isEmpty(connectInfo.card.cardNum)) {
				str2 = connectInfo.card.cardNum;
			}
			// The listener is told before the state-specific handling below runs.
			WifiSdk.getStateListener(sdk).onWifiStateChange(
					state, 
					reason, 
					new WifiStateMessage(connectInfo.ssid, null, WifiSdk.getWillConnectSsid2(sdk), str2));
			// A failure to get an IP ends the attempt and reports a WLAN connect failure.
			if (state == WifiState.ConnectFail && reason == WifiReason.GetConnectIpFail) {
				WifiSdk.setSdkStateAndReason(sdk, SdkState.Idle, ConnectStep2.None);
				EventReporter.reportEventDetailed(
						WifiSdk.getContext(sdk), "流程追踪", "14连接运营商WLAN失败", "wifiin 获取ip失败", 
						WifiSdk.getWillConnectSsid2(sdk), 
						WifiSdk.getWillConnectWifiType(sdk).nickname, null, null, 
						sdk.getBssid(WifiSdk.getWillConnectSsid2(sdk)));
			} else if (state == WifiState.StartLogin && WifiSdk.getWillConnectWifiType(sdk) == CarrierType.CHU_LIAN) {
				// Only the CHU_LIAN carrier's StartLogin is tracked. The login start is stored in
				// seconds, and the SDK enters the carrier-login substep that LoginTimeOutRunnable
				// and WifiStateDispatcher check for.
				WifiSdk.setLoginStartTime(sdk, System.currentTimeMillis() / 1000);
				WifiSdk.setSdkStateAndReason(sdk, SdkState.Connecting, ConnectStep2.ConnectionWifiLogin);
				EventReporter.reportEventDetailed(
						WifiSdk.getContext(sdk), "流程追踪", "15登陆运营商WLAN开始", null, 
						WifiSdk.getWillConnectSsid2(sdk), 
						WifiSdk.getWillConnectWifiType(sdk).nickname, null, null, 
						sdk.getBssid(WifiSdk.getWillConnectSsid2(sdk)));
			} else if (state == WifiState.ConnectedWaitValid) {
				String strssid = carrierType.nickname + "_" + WifiSdk.getWillConnectSsid2(sdk) 
							+ "_" + WifiSdk.stripSpecialChars(connectInfo.ssid);
				String masked = WifiSdk.getMaskedCardNo(connectInfo);
				// Login duration is card start minus login start, in seconds. For example, 1012 -
				// 1000 gives a suffix of _12 in the reported event.
				WifiSdk.setCardStartTime(sdk, System.currentTimeMillis() / 1000L);
				String str4 = carrierType.nickname + "_" + WifiSdk.getWillConnectSsid2(sdk) + "_" 
							+ (WifiSdk.getCardStartTime(sdk) - WifiSdk.getLoginStartTime(sdk));	
				EventReporter.reportEventDetailed(
						WifiSdk.getContext(sdk), "流程追踪", "15登陆运营商WLAN成功", null, 
						WifiSdk.getWillConnectSsid2(sdk), 
						carrierType.nickname, masked, str4, 
						sdk.getBssid(WifiSdk.getWillConnectSsid2(sdk)));
			} else if (state == WifiState.ConnectFail && reason != WifiReason.GetConnectIpFail) {
				// Any other ConnectFail reason is reported as a WLAN login failure carrying the
				// masked card number.
				LogUtil.log("WifiSdk", carrierType + "wifiConnectorListener:" 
						+ WifiSdk.getWillConnectSsid2(sdk));
				String strssid = carrierType.nickname + "_" + WifiSdk.getWillConnectSsid2(sdk) 
							+ "_" + WifiSdk.stripSpecialChars(connectInfo.ssid);
				String masked = WifiSdk.getMaskedCardNo(connectInfo);
				EventReporter.reportEventDetailed(
						WifiSdk.getContext(sdk), "流程追踪", "15登陆运营商WLAN失败", strssid, 
						WifiSdk.getWillConnectSsid2(sdk), carrierType.nickname, 
						masked, null, sdk.getBssid(WifiSdk.getWillConnectSsid2(sdk)));
			}
		}
	}
}
