package com.pingan.pinganwifi.util;

import com.pingan.pinganwificore.wifi.SupplierConfig;
import com.pingan.wifi.CarrierType;

/**
 * App helpers of the WiFi page.
 */
public final class AppUtil {

	private AppUtil() {
	}

	/** The carrier's name of a hotspot ("" when the SSID is none of a known carrier). */
	public static String getWifiOperator(String ssid) {
		if (ssid == null || ssid.length() == 0) {
			return "";
		}
		CarrierType type = SupplierConfig.getWifiTypeBySsid(ssid);
		return type == CarrierType.NO || type == CarrierType.OTHER ? "" : type.nickname;
	}
}
