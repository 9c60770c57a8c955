/*
 * Lets the user pick a station on a line and set an alarm for it. The flag extra sets the adapter
 * mode. When the complete button is pressed, flag 1 compares the choice with UpBusAlarmService's
 * static state and any other flag compares it with LocalService's; a match offers to stop that
 * alarm, otherwise a dialog is shown. startUpBusAlarm and startDownBusAlarm start their service
 * with the station details, then finishWithStation returns the selected station with RESULT_OK.
 * StationsLoadTask loads the stations, and selections arrive through the adapter's listener.
 */
package com.cn.selnevan.fragment.line;

import app.ui.AlarmSelectDialog;
import app.ui.BusStationAdapter2;
import app.ui.ConfirmDialog;
import app.ui.LineStationsSelectCallback;
import app.ui.StationsActionCallback;
import app.ui.StationsLoadTask;
import app.ui.StationsRefreshCallback;
import app.ui.StopLocalServiceListener;
import app.ui.StopUpBusAlarmListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.service.LocalService;
import com.cn.selnevan.service.LocationService;
import com.cn.selnevan.service.UpBusAlarmService;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 线路站台界面
 */
public class LineStationsActivity extends BaseActivity {

    /**
     * 完成操作按钮
     */
    private View completeView;

    /**
     * 站台列表
     */
    private ListView stationListView;

    /**
     * 站台信息适配器
     */
    private BusStationAdapter2 adapter;

    /**
     * 标记是否选择上车站台还是下车站台
     */
    private int flag;

    /**
     * 线路ID
     */
    private String currentLineId;

    /**
     * 线路编号
     */
    private String currentLineCode;

    /**
     * 线路名称
     */
    private String currentLineName;

    /**
     * 线路方向
     */
    private int direction;

    /**
     * 站台选择监听器
     */
    private BusStationAdapter2.StationSelectListener adapterListener = new LineStationsSelectCallback(this);

    /**
     * 提醒确认对话框
     */
    ConfirmDialog upBusDialog;

    /**
     * Static accessors for objects that hold this activity.
     */
    public static View getCompleteView(LineStationsActivity activity) {
        return activity.completeView;
    }

    public static BusStationAdapter2 getAdapter(LineStationsActivity activity) {
        return activity.adapter;
    }

    public static String getCurrentLineId(LineStationsActivity activity) {
        return activity.currentLineId;
    }

    public static int getDirection(LineStationsActivity activity) {
        return activity.direction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.linestations_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        completeView = findView(R.id.complate_tv);
        stationListView = (ListView) findView(R.id.linestations_listview);
    }

    @Override
    protected final void initData() {
        completeView.setOnClickListener(this);
    }

    @Override
    protected final void initListener() {
        // flag and direction both default to 0 when their extras are missing.
        flag = getIntent().getIntExtra("flag", 0);
        currentLineId = getIntent().getStringExtra("currentLineId");
        currentLineCode = getIntent().getStringExtra("currentLineCode");
        direction = getIntent().getIntExtra("direction", 0);
        currentLineName = getIntent().getStringExtra("currentLineName");
        currentLineId = getIntent().getStringExtra("currentLineId");
        adapter = new BusStationAdapter2(this);
        // The adapter gets the same mode as flag, so the list and this screen agree on which kind
        // of station is being picked.
        adapter.mode = flag;
        adapter.listener = adapterListener;
        stationListView.setAdapter(adapter);
        StationsLoadTask loadTask = new StationsLoadTask(LineStationsActivity.this);
        String[] params = {""};
        // Both branches run the task with the same one-element argument array; an AsyncTask goes
        // through the instrumentation's execute wrapper.
        if (!(loadTask instanceof AsyncTask)) {
            loadTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) loadTask, params);
        }
    }

    AlarmSelectDialog downBusDialog;

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.complate_tv:
                // With nothing selected, the complete button just leaves the screen without
                // setting a result.
                if (adapter.selectedStation == null) {
                    onBackPressed();
                    return;
                }
                // flag 1 checks against the up-bus alarm state; any other flag checks against
                // LocalService.
                if (flag == 1) {
                    // All three must match: the same line id, station id and direction as
                    // UpBusAlarmService's static fields. Only then is the user asked whether to
                    // stop that alarm.
                    if (currentLineId.equals(UpBusAlarmService.currentLineId)
                            && adapter.selectedStation.stationId.equals(UpBusAlarmService.currentStationId)
                            && direction == UpBusAlarmService.currentDirection) {
                        AlertDialog.Builder b = new AlertDialog.Builder(LineStationsActivity.this);
                        b.setTitle(R.string.prompt)
                                .setMessage(R.string.has_set_upbusalarm)
                                .setIcon(android.R.drawable.ic_dialog_alert);
                        b.setPositiveButton(R.string.ok, new StopUpBusAlarmListener(this))
                                .setNegativeButton(R.string.cancel, null).show();
                    } else {
                        showDownBusDialog();
                    }
                } else {
                    // Here the station is matched by name, not by id, along with LocalService's
                    // line id and direction.
                    if (currentLineId.equals(LocalService.currentLineId)
                            && direction == LocalService.direction
                            && adapter.selectedStation.stationName.equals(LocalService.stationName)) {
                        AlertDialog.Builder b = new AlertDialog.Builder(LineStationsActivity.this);
                        b.setTitle(R.string.prompt)
                                .setMessage(R.string.has_set_downbusalarm)
                                .setIcon(android.R.drawable.ic_dialog_alert);
                        b.setPositiveButton(R.string.ok, new StopLocalServiceListener(this))
                                .setNegativeButton(R.string.cancel, null).show();
                    } else {
                        showUpBusDialog();
                    }
                }
                break;
        }
    }

    public static void showUpBusDialog(LineStationsActivity activity) {
        activity.showUpBusDialog();
    }

    private void showUpBusDialog() {
        // Any earlier dialog is passed to dismissDialog before the field is replaced, so only the
        // newest one is kept.
        dismissDialog(upBusDialog);
        upBusDialog = new ConfirmDialog(this, new StationsRefreshCallback(this));
        upBusDialog.show();
    }

    public static void startUpBusAlarm(LineStationsActivity activity) {
        // level is looked up from the station name, the line id and the direction as a string,
        // then forwarded to the service.
        int level = MyApplication.locationHelper.findStation(activity.adapter.selectedStation.stationName, activity.currentLineId,
                String.valueOf(activity.direction));
        // The line id, station id and direction sent here are the same kinds of values that
        // onClick compares with UpBusAlarmService's static fields.
        activity.startService(new Intent(activity, UpBusAlarmService.class).putExtra("currentLineCode", activity.currentLineCode)
                .putExtra("currentLineId", activity.currentLineId).putExtra("currentLineName", activity.currentLineName)
                .putExtra("currentStationId", activity.adapter.selectedStation.stationId)
                .putExtra("currentDirection", activity.direction)
                .putExtra("stationName", activity.adapter.selectedStation.stationName).putExtra("level", level)
                .putExtra("stations", 1));
        Toast.makeText(activity, R.string.upbus_alarm_openok, Toast.LENGTH_SHORT).show();
        // Ends the screen with the chosen station as its result.
        activity.finishWithStation();
    }

    public static void showDownBusDialog(LineStationsActivity activity) {
        activity.showDownBusDialog();
    }

    private void showDownBusDialog() {
        dismissDialog(downBusDialog);
        downBusDialog = new AlarmSelectDialog(this, new StationsActionCallback(this));
        downBusDialog.show();
    }

    public static void startDownBusAlarm(LineStationsActivity activity) {
        // The message is sent only when LocationService.handler is non-null.
        if (LocationService.handler != null) {
            LocationService.handler.sendEmptyMessage(1);
        }
        double lat;
        double lon;
        // getLatitude()为0时使用站台自带的坐标
        if (0.0 == activity.adapter.selectedStation.getLatitude()) {
            lat = activity.adapter.selectedStation.latitude;
            lon = activity.adapter.selectedStation.longitude;
        } else {
            lat = activity.adapter.selectedStation.getLatitude();
            lon = activity.adapter.selectedStation.getLongitude();
        }
        // lat and lon come from the choice above; the remaining extras identify the station, line
        // and direction.
        activity.startService(new Intent(activity, LocalService.class).putExtra("lat", lat).putExtra("lon", lon)
                .putExtra("stationName", activity.adapter.selectedStation.stationName)
                .putExtra("currentLineId", activity.currentLineId)
                .putExtra("currentLineName", activity.currentLineName).putExtra("direction", activity.direction));
        Toast.makeText(activity, R.string.downbus_alarm_openok, Toast.LENGTH_SHORT).show();
        activity.finishWithStation();
    }

    private void finishWithStation() {
        // Returns the selected station to the caller with RESULT_OK; onBackPressed then closes the
        // screen.
        setResult(RESULT_OK, new Intent().putExtra("station", adapter.selectedStation));
        onBackPressed();
    }
}
