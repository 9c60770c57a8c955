package com.pingan.wifi;

/**
 * Writes Logger's lines to the SDK's log file through FileLogger.
 */
public final class LogFileWriter {

	private static LogFileWriter instance;

	private LogFileWriter() {
	}

	public static synchronized LogFileWriter getInstance() {
		if (instance == null) {
			instance = new LogFileWriter();
		}
		return instance;
	}

	public void write(String tag, String msg) {
		FileLogger.getInstance().log(tag + ": " + msg);
	}
}
