package com.pingan.pinganwifi.model;

/**
 * The calls the H5 WiFi page makes into the app (through the "webViewHandler" bridge). Results go
 * back to the page by calling the JavaScript function named in the call.
 */
public interface IJsModel {
	void connectSSID(String name, String callback);

	void refreshWifiList(String fromClassName);

	void pullTOrefreshWifiList(String fromClassName);

	void toast(String content);

	void setBackAction();

	void h5callBack(String functionName, String returnStr);

	void advertisementVisibility(String fromClassName, String type);

	void switchWifi(String fromClassName, String type);

	void checkCurrentWifiState(String fromClassName);

	void safetyDetection(String callback, String ssid);

	void updateConnectStatus(String fromClassName, String ssid);

	void checkLogin(String callback, String data);

	void getMsg(String callback, String phoneNumber);

	void login(String callback, String loginInfo);

	void setPageInfo(String pageinfo);

	void buried(String str);

	void showDialog(String data);
}
