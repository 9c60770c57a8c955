package com.bw.wftapi.common;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Debug mode of the BeiWei supplier: once started, every log line is also appended to
 * wft_debug.log in the app's files folder.
 */
public final class DebugLogger {

	private static DebugLogger instance;

	private final File file;
	private boolean started;

	private DebugLogger(Context context) {
		this.file = new File(context.getFilesDir(), "wft_debug.log");
	}

	public static synchronized DebugLogger getInstance(Context context) {
		if (instance == null) {
			instance = new DebugLogger(context.getApplicationContext());
		}
		return instance;
	}

	public void start() {
		started = true;
	}

	static synchronized void append(String tag, String msg) {
		if (instance == null || !instance.started) {
			return;
		}
		try {
			FileWriter w = new FileWriter(instance.file, true);
			w.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + tag + ": " + msg + "\n");
			w.close();
		} catch (Exception ignored) {
		}
	}
}
