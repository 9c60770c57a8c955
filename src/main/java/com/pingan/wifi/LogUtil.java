package com.pingan.wifi;

import android.util.Log;

/**
 * Log helper of the WiFi SDK. Every method takes either a message, or a tag followed by the
 * message parts; a Throwable among the arguments is logged with its stack trace. When debug is
 * false nothing is written. A FileLogger, when set, receives a copy of every line.
 */
public final class LogUtil {

	public static boolean debug = false;

	private static final String DEFAULT_TAG = "WifiSdk";

	private static FileLogger fileLogger;

	private LogUtil() {
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void setFileLogger(FileLogger logger) {
		fileLogger = logger;
	}

	private static void write(int priority, Object... args) {
		if (!debug || args == null || args.length == 0) {
			return;
		}
		String tag = DEFAULT_TAG;
		int start = 0;
		if (args.length > 1 && args[0] instanceof String) {
			tag = (String) args[0];
			start = 1;
		}
		StringBuilder sb = new StringBuilder();
		Throwable throwable = null;
		for (int i = start; i < args.length; i++) {
			if (args[i] instanceof Throwable) {
				throwable = (Throwable) args[i];
				continue;
			}
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(args[i]);
		}
		String msg = sb.toString();
		if (throwable != null) {
			Log.println(priority, tag, msg + '\n' + Log.getStackTraceString(throwable));
		} else {
			Log.println(priority, tag, msg);
		}
		if (fileLogger != null) {
			fileLogger.log(tag + ": " + msg);
		}
	}

	public static void d(Object... args) {
		write(Log.DEBUG, args);
	}

	public static void debug(Object... args) {
		write(Log.DEBUG, args);
	}

	public static void log(Object... args) {
		write(Log.DEBUG, args);
	}

	public static void logWithTag(Object... args) {
		write(Log.DEBUG, args);
	}

	public static void print(Object... args) {
		write(Log.DEBUG, args);
	}

	public static void printObject(Object... args) {
		write(Log.DEBUG, args);
	}

	public static void i(Object... args) {
		write(Log.INFO, args);
	}

	public static void info(Object... args) {
		write(Log.INFO, args);
	}

	public static void tagInfo(Object... args) {
		write(Log.INFO, args);
	}

	public static void warn(Object... args) {
		write(Log.WARN, args);
	}

	public static void e(Object... args) {
		write(Log.ERROR, args);
	}

	public static void error(Object... args) {
		write(Log.ERROR, args);
	}

	public static void logError(Object... args) {
		write(Log.ERROR, args);
	}

	public static void logException(Object... args) {
		write(Log.ERROR, args);
	}
}
