package com.pingan.wifi;

import android.content.Context;

import com.pingan.pinganwificore.service.Service;
import com.pingan.pinganwificore.service.ServiceRequest;

import java.util.List;

/**
 * A carrier connector: logs a device on to one kind of hotspot with a card and logs it off.
 */
public interface WifiConnector {

	void init(Context context, WifiSdkCallback callback, String[] configParams);

	boolean isNeedConnectToAp();

	boolean isMustGetCardFromServer();

	boolean isNeedChangeCard();

	boolean isSupportVendor(CarrierType carrierType);

	void connect(WifiCardList cardList, String ssid);

	void connect(String ssid, String password);

	boolean hasValidCard(WifiCardList cardList);

	String getConnectSsid();

	void onMsg(CarrierType wifiType, String msg);

	void async(ResultCallback callback, ServiceRequest request);

	void async(ResultCallback callback, ServiceRequest request, Service service);

	void setBdLocationData(String nation, String province, String district, String city, String street,
			String streetNumber, String latitude, String longitude);

	void cancelConnect();

	void disconnect();

	List<String> cancleConnect();
}
