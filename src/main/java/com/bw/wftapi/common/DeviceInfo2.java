package com.bw.wftapi.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Device facts for the BeiWei request header: the WiFi IP address and a device id.
 */
public final class DeviceInfo2 {

	private static Context context;

	private DeviceInfo2() {
	}

	public static void init(Context c) {
		context = c.getApplicationContext();
	}

	public static String getIpAddress(Context c) {
		WifiManager wm = (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		int ip = info == null ? 0 : info.getIpAddress();
		return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
	}

	public static String getImei() {
		return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
