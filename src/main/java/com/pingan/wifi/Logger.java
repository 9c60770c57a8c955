package com.pingan.wifi;

import android.util.Log;

/**
 * Log helper of the WiFi plug-in (the pinganwifi package). Writes to android.util.Log under one
 * tag when debug output is enabled, and hands each line to a LogFileWriter when one is set.
 */
public final class Logger {

	private static boolean debugEnabled = false;

	private static String tag = "PAWiFi";

	private static LogFileWriter logWriter;

	private Logger() {
	}

	public static void setDebugEnabled(boolean enabled) {
		debugEnabled = enabled;
	}

	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	public static void disable() {
		debugEnabled = false;
	}

	public static void setTag(String newTag) {
		tag = newTag;
	}

	public static void setLogWriter(LogFileWriter writer) {
		logWriter = writer;
	}

	private static void write(int priority, Object... args) {
		if (!debugEnabled || args == null) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		Throwable throwable = null;
		for (Object arg : args) {
			if (arg instanceof Throwable) {
				throwable = (Throwable) arg;
				if (args.length > 1) {
					continue;
				}
			}
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(arg);
		}
		String msg = sb.toString();
		if (throwable != null) {
			msg = msg + '\n' + Log.getStackTraceString(throwable);
		}
		Log.println(priority, tag, msg);
		if (logWriter != null) {
			logWriter.write(tag, msg);
		}
	}

	public static void debug(Object... args) {
		write(Log.DEBUG, args);
	}

	public static void logDebug(Object... args) {
		write(Log.DEBUG, args);
	}

	public static void print(Object... args) {
		write(Log.DEBUG, args);
	}

	public static void info(Object... args) {
		write(Log.INFO, args);
	}

	public static void warn(Object... args) {
		write(Log.WARN, args);
	}

	public static void logWarning(Object... args) {
		write(Log.WARN, args);
	}

	public static void error(Object... args) {
		write(Log.ERROR, args);
	}

	public static void logException(Object... args) {
		write(Log.ERROR, args);
	}
}
