package com.pingan.wifi;

/**
 * String helpers of the WiFi SDK.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
