/*
 * Runs the get-off alarm. Given a target stop's coordinates, it takes one AMap network fix at a
 * time and measures the straight-line distance in metres to the target. Once that distance is
 * within distanceThreshold, it posts a JPush local notification, starts the alarm sound and
 * messages LineDetailActivity. Each fix stops location updates, so further fixes follow the posted
 * checkTask and delayedCheckTask, and restartLocation is the public route into the private
 * startLocation. The public static fields hold the alarm's shared state and are cleared by
 * resetState. Destroying the service starts LocationService.
 */
package com.cn.selnevan.service;

import app.ui.AlarmPlayer;
import app.ui.AppUtils;
import app.ui.LocalServiceHandler;
import app.ui.LocalServiceNotifyOne;
import app.ui.LocalServiceNotifyZero;
import app.ui.VolumeSetListener;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 本地服务
 */
@SuppressLint("NewApi")
public class LocalService extends Service implements AMapLocationListener {

    /**
     * Set true in onCreate and false by resetState; it is static, so it can be read without an
     * instance.
     */
    public static boolean running;
    /**
     * Replaced in each onCreate with a LocalServiceHandler bound to this instance. startLocation
     * and the retry path post to it, and onCreate always runs before onStartCommand.
     */
    public static Handler handler;
    // 用于实时监控的到站距离缓存
    public static ArrayList<Float> distances = new ArrayList<Float>();
    // 到站提醒的距离阀值
    public static int distanceThreshold = 700;
    // 站点信息
    public static String stationName;
    public static String currentLineId;
    public static String currentLineName;
    public static int direction;
    private AlarmPlayer player;
    // 计时器
    int elapsedTime;
    // 目的地点信息
    LatLng target;
    private LocationManagerProxy locationProxy;
    private double lat, lon;
    /**
     * Posted 10 s after a location request opens; stopLocation cancels it.
     */
    Runnable checkTask = new LocalServiceNotifyZero(LocalService.this);

    /**
     * Posted 5 s after a fix that is still beyond the threshold.
     */
    Runnable delayedCheckTask = new LocalServiceNotifyOne(LocalService.this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Takes a wake lock on creation; the retry branch of onLocationChanged takes it again.
        AppUtils.acquireWakeLock(getApplicationContext());
        running = true;
        super.onCreate();
        if (player == null)
            player = new AlarmPlayer();
        // Only loads the get-off sound here; player.start runs once the target is reached.
        player.playRawResource(getApplicationContext(), R.raw.downbusalarm);
        handler = new LocalServiceHandler(LocalService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // 999999 is also the type value placed in the alarm notification's extras. An intent
            // carrying it stops playback and ends the service.
            if (999999 == intent.getIntExtra("type", 0)) {
                if (player != null) {
                    player.stop();
                    stopSelf();
                }
                stopSelf();
                resetState();
            } else {
                stationName = intent.getStringExtra("stationName");
                currentLineName = intent.getStringExtra("currentLineName");
                currentLineId = intent.getStringExtra("currentLineId");
                // The -1 default matches the value resetState writes.
                direction = intent.getIntExtra("direction", -1);
                lat = intent.getDoubleExtra("lat", 0);
                lon = intent.getDoubleExtra("lon", 0);
                // A zero coordinate counts as missing. For example, lat 31.2 with lon 0 stops the
                // service without locating.
                if (0 == lat || 0 == lon || currentLineId == null) {
                    stopSelf();
                    resetState();
                } else {
                    target = new LatLng(lat, lon);
                    // 清理上次保存的距离缓存
                    distances = new ArrayList<Float>();
                    // This does nothing while a request is already open, so a repeated start only
                    // swaps target and distances.
                    startLocation();
                }
            }
        } else {
            stopSelf();
            resetState();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startLocation() {
        if (locationProxy == null) {
            locationProxy = LocationManagerProxy.getInstance(this);
            // Requests the "lbs" provider with at least 60 s and 1 m between updates.
            locationProxy.requestLocationData(
                    "lbs", 60 * 1000L, 1, this);
            // Removing before posting leaves a single pending checkTask.
            handler.removeCallbacks(checkTask);
            handler.postDelayed(checkTask, 10 * 1000L);
        }

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopLocation();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Stopping first makes every request yield a single fix; the next fix needs a new
        // startLocation.
        stopLocation();
        if (amapLocation != null) {
            double bdLat = amapLocation.getLatitude();
            double bdLon = amapLocation.getLongitude();
            // Publishes the fix to MyApplication's static fields for the rest of the app.
            MyApplication.latitude = bdLat;
            MyApplication.longitude = bdLon;
            MyApplication.latLng = new LatLng(bdLat, bdLon);
            MyApplication.latLonPoint = new LatLonPoint(bdLat, bdLon);
            MyApplication.location = amapLocation;
            Bundle bundle = amapLocation.getExtras();
            if (bundle != null) {
                // routeKey changes only when the fix carries extras; otherwise the previous value
                // stays.
                MyApplication.routeKey = bundle.getString("desc");
            }

            // 计算距离
            float distance = (float) AMapUtils.calculateLineDistance(target,
                    MyApplication.latLng);
            System.out.println("LocalService:" + elapsedTime
                    + "***localLat**" + bdLat + "**localLon**" + bdLon
                    + "**distance**" + distance);
            // Every fix is recorded, including the one that triggers the alarm.
            distances.add(distance);
            // With a threshold of 700, a distance of 650 raises the alarm, while 701 schedules
            // another fix.
            if (distance <= distanceThreshold) {
                elapsedTime = 0;
                // Clears id 999999 before adding the new notification under the same id, so alarms
                // replace rather than stack.
                JPushInterface.clearNotificationById(getApplicationContext(),
                        999999);
                JPushLocalNotification notification = new JPushLocalNotification();
                notification.setBuilderId(0L);
                notification.setContent(getString(R.string.upbusalarm_content)
                        + stationName);
                notification.setTitle(currentLineName
                        + getString(R.string.downbus_alarm));
                notification.setNotificationId(999999);
                // A broadcast time 100 ms ahead shows the notification almost at once.
                notification.setBroadcastTime(System.currentTimeMillis() + 100);
                // extra
                Map<String, Object> extras = new HashMap<String, Object>();
                extras.put("type", 999999);
                notification.setExtras(NBSJSONObjectInstrumentation.toString(new JSONObject(extras)));
                JPushInterface.addLocalNotification(getApplicationContext(),
                        notification);
                player.start(getApplicationContext(),
                        new VolumeSetListener(this));
                // Only the shared state is reset here; the service stays alive until the stop
                // intent or destroy.
                resetState();
                if (LineDetailActivity.mainHandler != null)
                    LineDetailActivity.mainHandler.sendEmptyMessage(900);
            } else {
                // Beyond the threshold, elapsedTime grows by 5 to match the 5 s delay. Three far
                // fixes give 15, and an alarm resets it to 0.
                AppUtils.acquireWakeLock(getApplicationContext());
                elapsedTime += 5;
                handler.postDelayed(delayedCheckTask, 5 * 1000L);
            }

        }
    }

    /**
     * Cancels both pending checks and releases the proxy. Nulling the proxy lets the next
     * startLocation open a fresh request.
     */
    public final void stopLocation() {
        if (handler != null) {
            handler.removeCallbacks(checkTask);
            handler.removeCallbacks(delayedCheckTask);
        }

        if (locationProxy != null) {
            locationProxy.removeUpdates(this);
            locationProxy.destroy();
        }
        locationProxy = null;
    }

    @Override
    public void onDestroy() {
        // Locating stops first, then the state is cleared, LineDetailActivity gets message 900,
        // and LocationService is started.
        stopLocation();
        super.onDestroy();
        resetState();
        System.out.println("canel upbus");
        if (LineDetailActivity.mainHandler != null)
            LineDetailActivity.mainHandler.sendEmptyMessage(900);
        startService(new Intent(this, LocationService.class));
    }

    /**
     * Public wrapper over the private resetState.
     */
    public static void clearState() {
        resetState();
    }

    /**
     * Leaves currentLineName, target and distances unchanged.
     */
    private static void resetState() {
        running = false;
        stationName = null;
        currentLineId = null;
        direction = -1;
    }

    /**
     * Lets code holding a service instance call the private startLocation.
     */
    public static void restartLocation(LocalService service) {
        service.startLocation();
    }
}
