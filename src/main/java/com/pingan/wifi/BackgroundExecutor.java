/*
 * Provides two shared background channels: a single-thread ExecutorService for queued tasks, and a
 * Handler that posts runnables to one started low-priority HandlerThread.
 */
package com.pingan.wifi;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {

	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	private static HandlerThread handlerThread = new HandlerThread("AppBackgroundHandler", 10); // THREAD_PRIORITY_BACKGROUND

	static {
		handlerThread.start();
	}

	/**
	 * Declared after the static block, so the thread is already started when its Looper is
	 * fetched.
	 */
	private static Handler handler = new Handler(handlerThread.getLooper());

	public static ExecutorService getExecutor() {
		return executor;
	}

	public static void post(Runnable r) {
		handler.post(r);
	}

}
