/*
 * Watches real-time bus data for a chosen line and stop, and raises an alarm when the vehicle is
 * close enough. Each start intent stores the line, station and window, then sends an encrypted
 * real-time query. Results enter onRealTimeResult through handleRealTime. That method either posts
 * a JPush notification, plays the sound and stops polling, or reschedules checkTask to query again
 * in 10 s. Rescheduling needs both alarmActive and a non-null handler, and stopAlarm clears both,
 * so a result that arrives afterwards does not reschedule.
 */
package com.cn.selnevan.service;

import ItonLifecubeJni.MyAESAlgorithm;

import app.ui.ApiClient;
import app.ui.ApiUrls;
import app.ui.AlarmPlayer;
import app.ui.AppUtils;
import app.ui.Base642;
import app.ui.BusLineApi;
import app.ui.CryptoUtils;
import app.ui.StringUtils;
import app.ui.NonEmptyStringCallback;
import app.ui.RealTimeDataCallback;
import app.ui.UpBusAlarmHandler;
import app.ui.UpBusAlarmRunnable;
import app.ui.UpBusAlarmVolumeListener;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.model.RealTimeBean;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 即将到站提醒服务
 */
public class UpBusAlarmService extends Service {


    /**
     * Replaced with an UpBusAlarmHandler in each onCreate and nulled by stopAlarm; while it is
     * null, no check is rescheduled.
     */
    public static Handler handler;

    /**
     * Set true in onCreate and false by stopAlarm; it gates both notifying and rescheduling.
     */
    public static boolean alarmActive;
    public static String currentLineId;
    public static int currentDirection;
    public static String currentStationId;
    /**
     * Supplies the nonce and the signature used to build each request.
     */
    BusLineApi config;
    AlarmPlayer player;
    private String stationName;
    private String currentLineName;
    private String currentLineCode;
    /**
     * level and stationsLeft define the alarm window tested in onRealTimeResult.
     */
    private int level;
    private int stationsLeft;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The wake lock taken here is released in onDestroy.
        AppUtils.acquireWakeLock(getApplicationContext());
        alarmActive = true;
        if (config == null)
            config = new BusLineApi();
        if (player == null)
            player = new AlarmPlayer();
        // Only loads the boarding sound; playback starts when the alarm fires.
        player.playRawResource(getApplicationContext(), R.raw.upbusalarm);
        handler = new UpBusAlarmHandler(UpBusAlarmService.this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // 999998 matches the type in the alarm notification's extras. It stops playback and
            // the service, but only when a player exists.
            if (999998 == intent.getIntExtra("type", 0)) {
                if (player != null) {
                    player.stop();
                    stopSelf();
                }
            } else {
                currentLineCode = intent.getStringExtra("currentLineCode");
                stationName = intent.getStringExtra("stationName");
                currentLineId = intent.getStringExtra("currentLineId");
                currentLineName = intent.getStringExtra("currentLineName");
                // When extras are missing, the defaults are direction 0, level 0 and 5 stations.
                currentDirection = intent.getIntExtra("currentDirection", 0);
                currentStationId = intent.getStringExtra("currentStationId");
                level = intent.getIntExtra("level", 0);
                stationsLeft = intent.getIntExtra("stations", 5);
                // Every start other than a stop sends one query immediately.
                queryRealTime();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // 加密查询参数后请求实时公交数据
    private void queryRealTime() {
        BusLineApi lineConfig = config;
        RealTimeDataCallback callback = new RealTimeDataCallback(UpBusAlarmService.this);
        ApiClient http = new ApiClient();
        // Builds the plaintext from line id, line code, direction and an elapsed-seconds
        // timestamp, then passes it through CryptoUtils.padToBlock16.
        String query = CryptoUtils.padToBlock16("line_id=" + currentLineId + "&line_code=" + currentLineCode
                + "&updown_type=" + UpBusAlarmService.currentDirection + "&timestamp=" + MyApplication.getElapsedSeconds());
        // The output buffer is sized to the query's character count, and that same length is
        // passed to Encrypt.
        byte[] encrypted = new byte[query.length()];
        MyAESAlgorithm.Encrypt(query.getBytes(), lineConfig.nonce.getBytes(), encrypted, query.length());
        // The encrypted bytes go out Base64-encoded as "data", with lineConfig.signature as "key".
        String data = Base642.encode(encrypted);
        RequestParams params = new RequestParams();
        params.put("key", lineConfig.signature);
        params.put("data", data);
        // "r" is added only when the app configuration holds a valid refCode.
        if (MyApplication.busAdBean != null && StringUtils.isValid(MyApplication.busAdBean.refCode)) {
            params.put("r", MyApplication.busAdBean.refCode);
        }
        // NonEmptyStringCallback wraps the real-time callback together with the config.
        http.postWithParams(ApiUrls.realTimeUrl, params, new NonEmptyStringCallback(lineConfig, callback));
    }

    @Override
    @SuppressLint("NewApi")
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Clears the alarm state so that no further check is scheduled.
        stopAlarm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAlarm();
        // Releases the wake lock taken in onCreate, then sends message 901 to LineDetailActivity
        // when its handler exists.
        AppUtils.releaseWakeLock();
        if (LineDetailActivity.mainHandler != null)
            LineDetailActivity.mainHandler.sendEmptyMessage(901);
    }

    /**
     * Can run repeatedly: the null check covers a handler that was already cleared.
     */
    private void stopAlarm() {
        if (handler != null) {
            handler.removeCallbacks(checkTask);
        }
        handler = null;
        currentLineId = null;
        currentDirection = -1;
        currentStationId = null;
        alarmActive = false;
    }

    // 车辆距离站点足够近时提醒,否则10秒后再次查询
    private void onRealTimeResult(RealTimeBean bean) {
        if (bean != null) {
            int index = bean.sequence;
            // With level 12 and stationsLeft 5, sequence 8 gives 4 and raises the alarm, while
            // sequence 5 gives 7 and schedules another query. A sequence of -1 never alarms.
            if (-1 != index && level - index <= stationsLeft) {
                // When offline or inactive, there is no notification or sound, but stopAlarm below
                // still ends polling.
                if (!LocationService.offlineMode && alarmActive) {
                    // Clears id 999998 before adding, so the new alarm replaces an older one.
                    JPushInterface.clearNotificationById(getApplicationContext(), 999998);
                    JPushLocalNotification notification = new JPushLocalNotification();
                    notification.setBuilderId(0L);
                    notification.setContent(getString(R.string.upbusalarm_content) + stationName);
                    notification.setTitle(currentLineName + getString(R.string.upbus_alarm));
                    notification.setNotificationId(999998L);
                    notification.setBroadcastTime(System.currentTimeMillis() + 100L);
                    Map<String, Object> extras = new HashMap<String, Object>();
                    extras.put("type", 999998);
                    notification.setExtras(NBSJSONObjectInstrumentation.toString(new JSONObject(extras)));
                    JPushInterface.addLocalNotification(getApplicationContext(), notification);
                    player.start(getApplicationContext(), new UpBusAlarmVolumeListener(this));
                    if (LineDetailActivity.mainHandler != null)
                        LineDetailActivity.mainHandler.sendEmptyMessage(901);
                }
                stopAlarm();
                return;
            }
        }
        // Reached on a null bean or a vehicle still too far away. Removing before posting leaves a
        // single pending check.
        if (alarmActive && handler != null) {
            handler.removeCallbacks(checkTask);
            handler.postDelayed(checkTask, 10000L);
        }
    }

    /**
     * Initialised at construction, before onCreate. onRealTimeResult posts it and stopAlarm
     * removes it.
     */
    public Runnable checkTask = new UpBusAlarmRunnable(UpBusAlarmService.this);

    /**
     * These static bridges let the app.ui helpers call private methods and read private fields.
     */
    public static void requestRealTime(UpBusAlarmService service) {
        service.queryRealTime();
    }

    /** Message -1 (the app exits): ends polling and clears the alarm state before stopping. */
    public static void refreshRealTime(UpBusAlarmService service) {
        service.stopAlarm();
    }

    public static int getLevel(UpBusAlarmService service) {
        return service.level;
    }

    public static void handleRealTime(UpBusAlarmService service, RealTimeBean bean) {
        service.onRealTimeResult(bean);
    }
}
