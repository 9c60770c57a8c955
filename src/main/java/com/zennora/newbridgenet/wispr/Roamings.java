package com.zennora.newbridgenet.wispr;

/**
 * The roaming (WISPr) engine of the NewBridge carrier login, as RoamingsImpl provides it over the
 * native WISPr library.
 */
public interface Roamings {

	int initialize();

	int login(String userName,String password,String domain);

	int logoff();

	int isLogin();

	int update(int times_for_pbupdate, int times_for_cspupdate, int times_for_versionupdate);

	String getPackageVersion();

	String getProviderName();

	String getSecureKey(String challenge);

	String getDownloadFile();

	int release();

	int isWISPrSSID(String ssid);

	void setStoragePath(String storagePath);

	void setUpdateServer(String updateUrl);

	void setProfileId(String profileID);

	int LoginForPurchase(String userName);

	int IsLoginForPurchase();

	int WriteLoginResult(String loginResult);

	int ReadLoginResult(String loginResult1,String loginResult2,int result);

	int StartProbeNetwork(String ssid, String password);
}
