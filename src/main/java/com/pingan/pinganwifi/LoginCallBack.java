package com.pingan.pinganwifi;

/**
 * Told by AppGlobal.checkLogin when no WiFi user is logged in.
 */
public interface LoginCallBack {
	void onNotLogin();
}
