/*
 * Keeps AMap network location running for the app unless offlineMode is set. startLocating
 * re-registers the listener for updates every 5 s or 50 m and posts pollTask at once, while
 * runLocationTask runs a LocateTask asynchronously. The listener and runnables are app.ui classes
 * built with this service, and they reach its private fields through the static getter and setter
 * pairs below. offlineMode, handler and lastLineId are shared statically.
 */
package com.cn.selnevan.service;

import app.ui.InfoCache;
import app.ui.LocateTask;
import app.ui.LocationServiceHandler2;
import app.ui.LocationServiceLocationListener;
import app.ui.LocationServiceStarter;
import app.ui.LocationServiceTimer;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.model.LatLng;
import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

@SuppressLint("NewApi")
public class LocationService extends Service {

	/**
	 * 是否是离线状态
	 */
	public static boolean offlineMode;

	/**
	 * Set on every start command and cleared only through clearStarted.
	 */
	private boolean started;
	public static Handler handler;

	/**
	 * A value in milliseconds, exposed only through getInterval.
	 */
	private int interval = 20000;
	private LatLng lastPoint;
	/**
	 * -1 means no distance has been recorded yet.
	 */
	private float lastDistance = -1;
	/**
	 * Reset to false by each startLocating and set true only through markLocationDone.
	 */
	private boolean locationDone;
	private MyApplication app;
	private LocationManagerProxy locationProxy;
	public InfoCache stateHolder;
	private Runnable timeoutTask = new LocationServiceStarter(LocationService.this);

	private AMapLocationListener locationListener = new LocationServiceLocationListener(LocationService.this);
	public int retryLimit = 60;
	public static String lastLineId;
	private Runnable pollTask = new LocationServiceTimer(LocationService.this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		app = (MyApplication) getApplication();
		// Replaced in each onCreate, so the static handler always points at the newest instance.
		handler = new LocationServiceHandler2(LocationService.this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		started = true;
		startLocating();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// onDestroy cancels timeoutTask and then releases the locator.
		handler.removeCallbacks(timeoutTask);
		releaseLocator();
		super.onDestroy();
	}

	private void startLocating() {
		// When offline, the service stops instead of locating; runLocationTask makes the same
		// check.
		if (offlineMode) {
			stopServiceNow();
		} else {
			if (locationProxy == null) {
				locationProxy = LocationManagerProxy.getInstance(getApplicationContext());
			}
			if (locationProxy != null) {
					// Removing the listener first keeps repeated calls from registering it twice.
					locationProxy.removeUpdates(locationListener);
					locationProxy.requestLocationData(
							"lbs", 5000L, 50,
							locationListener);
					locationDone = false;
					// locationDone is cleared before pollTask is posted, so the poll starts from a
					// fresh state.
					handler.post(pollTask);
			}
		}
	}

	private void stopServiceNow() {
		releaseLocator();
		stopSelf();
	}

	public final void releaseLocator() {
		if (locationProxy != null) {
			locationProxy.removeUpdates(locationListener);
			locationProxy.destory();
		}
		// The proxy is nulled in every case, so the next startLocating builds a new proxy.
		locationProxy = null;
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		if (handler != null) {
			handler.removeCallbacks(pollTask);
			handler.removeCallbacks(timeoutTask);
		}
		releaseLocator();
		super.onTaskRemoved(rootIntent);
	}

	private void runLocationTask() {
		if (offlineMode) {
			stopServiceNow();
		} else {
			final LocateTask task = new LocateTask(LocationService.this);
			// Runs the task through the NBS instrumentation wrapper with a single empty-string
			// argument.
			NBSAsyncTaskInstrumentation.execute(task, new String[] { "" });
		}
	}

	/**
	 * The static wrappers from here on expose private methods and fields to the app.ui helper
	 * classes.
	 */
	public static void runLocationTask(LocationService service) {
		service.runLocationTask();
	}

	public static void locateNow(LocationService service) {
		service.startLocating();
	}

	public static void handleOffline(LocationService service) {
		service.stopServiceNow();
	}

	public static Runnable getTimeoutTask(LocationService service) {
		return service.timeoutTask;
	}

	public static Runnable getPollTask(LocationService service) {
		return service.pollTask;
	}

	public static int getInterval(LocationService service) {
		return service.interval;
	}

	public static boolean isLocationDone(LocationService service) {
		return service.locationDone;
	}

	public static void markLocationDone(LocationService service) {
		service.locationDone = true;
	}

	public static boolean isStarted(LocationService service) {
		return service.started;
	}

	public static void clearStarted(LocationService service) {
		service.started = false;
	}

	public static float getLastDistance(LocationService service) {
		return service.lastDistance;
	}

	public static void setLastDistance(LocationService service, float distance) {
		service.lastDistance = distance;
	}

	public static LatLng getLastPoint(LocationService service) {
		return service.lastPoint;
	}

	public static void setLastPoint(LocationService service, LatLng point) {
		service.lastPoint = point;
	}
}
