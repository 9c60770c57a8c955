package com.pingan.pinganwifi.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.pingan.pinganwifi.data.user.LocalData;
import com.pingan.pinganwificore.WifiSdk;
import com.pingan.pinganwificore.wifi.WifiEngine;

/**
 * What the analytics records say about the device and its user. init must run first.
 */
public class DataRecordUtil {

	private static DataRecordUtil instance;

	private Context context;

	private DataRecordUtil() {
	}

	public static synchronized DataRecordUtil getInstance() {
		if (instance == null) {
			instance = new DataRecordUtil();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public boolean isWiFiNetWork() {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public String getPhoneNumber() {
		return context == null ? null : LocalData.Factory.create().getUserNum(context);
	}

	public String getDeviceId() {
		return context == null ? null : PaTcAgent.getDeviceId(context);
	}

	private TelephonyManager telephony() {
		return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getImei() {
		try {
			TelephonyManager tm = telephony();
			return tm == null ? "" : tm.getDeviceId();
		} catch (Exception e) {
			return "";
		}
	}

	public String getIMSI() {
		try {
			TelephonyManager tm = telephony();
			return tm == null ? "" : tm.getSubscriberId();
		} catch (Exception e) {
			return "";
		}
	}

	public String getLocation() {
		WifiSdk sdk = WifiSdk.DefaultInstance();
		return sdk.longitude == null ? "" : sdk.longitude + "," + sdk.latitude;
	}

	public String getVersionName() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public String getPhoneType() {
		return Build.BRAND + " " + Build.MODEL;
	}

	public String getChannel() {
		return context == null ? "" : context.getPackageName();
	}

	public String getSystemOS() {
		return "android";
	}

	public String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	private WifiInfo wifiInfo() {
		if (context == null) {
			return null;
		}
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wm == null ? null : wm.getConnectionInfo();
	}

	public String getMac() {
		WifiInfo info = wifiInfo();
		return info == null ? "" : info.getMacAddress();
	}

	public String getIp() {
		WifiInfo info = wifiInfo();
		if (info == null) {
			return "";
		}
		return WifiEngine.getInstance().int2ip(info.getIpAddress());
	}
}
