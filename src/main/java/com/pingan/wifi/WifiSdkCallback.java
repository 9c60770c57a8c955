package com.pingan.wifi;

import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;

import java.util.List;

/**
 * What a connector reports to the SDK, and the SDK services a connector uses.
 * cancleConnect returns the connector class names the server allows for the SSID being connected
 * (null when the server named none).
 */
public interface WifiSdkCallback {

	void async(ResultCallback callback, ServiceRequest request);

	void async(ResultCallback callback, ServiceRequest request, Service service);

	List<String> cancleConnect();

	void onMsg(CarrierType wifiType, String msg);

	void onWifiCardInfoChange(CarrierType carrierType, int maxCount, int currentCount);

	void onWifiStateChange(CarrierType carrierType, WifiState state, WifiReason reason, ConnectInfo connectInfo);
}
