package com.zennora.newbridgenet.ct;

/**
 * The roaming (WISPr) engine of the NewBridge carrier login, as RoamingsImpl provides it over the
 * native WISPr library.
 */
public interface Roamings {

	RoamingStatus initialize();

	RoamingStatus login(String userName,String password,String domain);

	RoamingStatus logoff();

	RoamingStatus isLogin();

	RoamingStatus update();

	String getPackageVersion();

	String getProviderName();

	String getSecureKey(String challenge);

	RoamingStatus release();

	int isWISPrSSID(String ssid);

	void setUpdateServer(String updateUrl);

	void setProfileId(String profileID);

	int LoginForPurchase(String purchaseInfo);

	int IsLoginForPurchase();
}
