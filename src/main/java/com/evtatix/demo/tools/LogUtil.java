package com.evtatix.demo.tools;

import android.util.Log;

/**
 * Log helper of the Wifiin network classes (com.evtatix.demo.net).
 */
public final class LogUtil {

	public static boolean enabled = true;

	private LogUtil() {
	}

	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
