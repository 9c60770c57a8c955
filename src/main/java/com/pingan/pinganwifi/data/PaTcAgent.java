package com.pingan.pinganwifi.data;

import android.content.Context;

/**
 * The device id the plug-in reports: the one the host app gave AppGlobal, else Android's id.
 */
public final class PaTcAgent {

	private static String deviceId;

	private PaTcAgent() {
	}

	public static void setDeviceId(String id) {
		deviceId = id;
	}

	public static String getDeviceId(Context context) {
		if (deviceId != null && deviceId.length() > 0) {
			return deviceId;
		}
		return android.provider.Settings.Secure.getString(context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
	}
}
