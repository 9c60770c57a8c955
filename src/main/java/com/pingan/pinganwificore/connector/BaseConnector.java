/*
 * Base WifiConnector that also acts as a WifiSdkCallback, sitting between a concrete connector and
 * the SDK callback passed to init. Most callback methods forward straight to that callback, so
 * init must run before any of them. An aborted flag, set by cancelConnect and cleared by
 * connect(cardList, ssid), silences state reports. defaultCard fills in a missing card on
 * ConnectedWaitValid and ConnectFail reports. The capability answers are fixed defaults; because
 * isSupportVendor returns false, hasValidCard is false unless a subclass overrides it.
 */
package com.pingan.pinganwificore.connector;

import android.content.Context;

import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;
import com.pingan.wifi.WifiCard;
import com.pingan.wifi.WifiCardList;
import com.pingan.wifi.ResultCallback;
import com.pingan.wifi.WifiConnector;
import com.pingan.wifi.WifiSdkCallback;
import com.pingan.wifi.ConnectInfo;
import com.pingan.wifi.WifiReason;
import com.pingan.wifi.WifiState;
import com.pingan.wifi.CarrierType;
import com.pingan.wifi.LogUtil;

import java.util.Date;
import java.util.List;

public class BaseConnector implements WifiConnector, WifiSdkCallback{

	/**
	 * Set by cancelConnect; while it is true, onWifiStateChange drops every state report.
	 */
	protected boolean aborted = false;
	public String connectSsid;
	protected String connectPassword;
	public Context context;
	public WifiSdkCallback callback;
	public WifiCard defaultCard;
	public static String logTag = "WifiSdk";
	
	/**
	 *  	初始化参数
	 *
	 * @param context   上下文
	 * @param callback  连接信息回调
	 * @param configParams 配置参数
	 */
	@Override
	public void init(Context context, WifiSdkCallback callback, String[] configParams) {
		// configParams is ignored here. The stored callback is the target of every forwarding
		// method below.
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	public boolean isNeedConnectToAp() {
		return true;
	}

	@Override
	public boolean isMustGetCardFromServer() {
		return false;
	}

	@Override
	public boolean isNeedChangeCard() {
		return true;
	}

	@Override
	public boolean isSupportVendor(CarrierType carrierType) {
		return false;
	}
	
	@Override
	public void connect(WifiCardList cardList, String ssid) {
		this.connectSsid = ssid;
		this.aborted = false;
	}

	
	@Override
	public boolean hasValidCard(WifiCardList cardList) {
		// An unsupported carrier type or an empty card list gives false; otherwise the first card
		// that passes isCardValid gives true.
		if(isSupportVendor(cardList.getWifiType())) {
			if(cardList.cardList.size() > 0) {
				for (WifiCard wifiCard : cardList.cardList) {
					if(isCardValid(wifiCard)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean isCardValid(WifiCard wifiCard) {
		// expire is compared with the current time in epoch milliseconds, and a value of zero or
		// less means the card never expires. For example, expire 0 is valid, while an expire one
		// hour in the past is invalid.
		if (wifiCard.expire > 0) {
			long balanceDate = new Date().getTime();
			if (wifiCard.expire > balanceDate) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}
	
	@Override
	public String getConnectSsid() {
		return connectSsid;
	}
	
	@Override
	public void onMsg(CarrierType wifiType, String msg) {
		this.callback.onMsg(wifiType, msg);
	}
	
	@Override
	public void async(ResultCallback callback, ServiceRequest request) {
		this.callback.async(callback, request);
	}
	
	@Override
	public void async(ResultCallback callback, ServiceRequest request, final Service service) {
		this.callback.async(callback, request, service);
	}
	
	public void checkBinded(String data) {
		
	}

	@Override
	public void setBdLocationData(String x, String y, String radius, String ssid, String bssid, String type, String address, String description) {
		
	}

	@Override
	public void connect(String ssid, String bssid) {
		// Unlike connect(cardList, ssid), this leaves aborted unchanged, so an earlier
		// cancelConnect still suppresses state reports.
		this.connectSsid = ssid;
		this.connectPassword = bssid;
	}

	@Override
	public void cancelConnect() {
		this.aborted = true;
	}
	
	@Override
	public void disconnect() {
	}

	@Override
	public List<String> cancleConnect() {
		return this.callback.cancleConnect();
	}
	
	@Override
	public void onWifiCardInfoChange(CarrierType carrierType, int vendor, int cardCount){
		this.callback.onWifiCardInfoChange(carrierType, vendor, cardCount);
	}
	
	@Override
	public void onWifiStateChange(CarrierType carrierType, WifiState state, WifiReason reason, ConnectInfo connectInfo) {
		LogUtil.debug("===BaseConnector===onWifiStateChange===");
		if(this.aborted == false) {
			// For these two states only, a report with no card gets defaultCard attached. This
			// changes the passed ConnectInfo object itself.
			if(state == WifiState.ConnectedWaitValid || state == WifiState.ConnectFail ) {
				if(connectInfo.card == null && this.defaultCard != null) {
					connectInfo.card = this.defaultCard;
				}
			}
			this.callback.onWifiStateChange(carrierType,state, reason, connectInfo);
		}
	}
}
