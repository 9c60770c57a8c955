package com.bw.wftapi.common;

import android.util.Log;

/**
 * Log helper of the BeiWei WiFi supplier.
 */
public final class Logger {

	public static boolean enabled = true;

	private Logger() {
	}

	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, String.valueOf(msg));
		}
		DebugLogger.append(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, String.valueOf(msg));
		}
		DebugLogger.append(tag, msg);
	}
}
