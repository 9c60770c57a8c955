/*
 * Wakes the screen briefly and then starts LocalService.
 */
package com.cn.selnevan.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

/**
 * @Description: 唤醒锁服务
 */
public class WakeLockService extends Service {

	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// Fetched once here for use by onStartCommand.
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (wakeLock == null) {
			// A dim-screen lock with ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired. It
			// is created once and reused.
			wakeLock = powerManager.newWakeLock(
					PowerManager.SCREEN_DIM_WAKE_LOCK
							| PowerManager.ACQUIRE_CAUSES_WAKEUP, "Me tag");
			wakeLock.acquire(10 * 1000L);
		}
		if (wakeLock != null) {
			// Every start acquires the lock again with a 10 s timeout, so it releases itself about
			// 10 s after the latest start.
			wakeLock.acquire(10 * 1000L);
		}
		// Every start of this service also starts LocalService.
		startService(new Intent(WakeLockService.this, LocalService.class));
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	@SuppressLint("NewApi")
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
