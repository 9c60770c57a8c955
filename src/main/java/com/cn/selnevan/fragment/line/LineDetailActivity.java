/*
 * Shows one bus line's stations for a chosen direction (0 or 1) as an expandable list, with live
 * bus positions, an ad banner or the jdAdLayout slot, boarding and alighting alarms, favourites
 * and an optional map. Setup runs through initView (binds views), initData (installs the static
 * mainHandler and listeners) and initListener (reads intent extras and starts LoadStationsTask).
 * Network and task callbacks in other classes read and write this activity's private state through
 * the static getX/setX methods, then post back through mainHandler. onPause, onBackPressed and
 * onDestroy call pauseRefresh to cancel the pending refresh, and onDestroy clears mainHandler, so
 * posting code checks it for null first.
 */
package com.cn.selnevan.fragment.line;

import ItonLifecubeJni.MyAESAlgorithm;

import app.ui.MarkerAnimator;
import app.ui.ApiClient;
import app.ui.AppConfig;
import app.ui.StringUtils;
import app.ui.Base642;
import app.ui.CryptoUtils;
import app.ui.AdBannerView;
import app.ui.StatelistStyler;
import app.ui.LineErrorClickListener;
import app.ui.FavClickListener;
import app.ui.MapClickListener;
import app.ui.FullscreenClickListener;
import app.ui.SearchResultDialog;
import app.ui.MapUtils;
import app.ui.FormRequest;
import app.ui.AppUtils;
import app.ui.ScreenUtils;
import app.ui.BusStationAdapter;
import app.ui.AppPaths;
import app.ui.ApiUrls;
import app.ui.ApiEndpoints;
import app.ui.AdManager2;
import app.ui.CollectService;
import app.ui.CollectIdCallback;
import app.ui.BannerAutoScroll;
import app.ui.LineRobInfoCallback;
import app.ui.HideViewTask;
import app.ui.MapLoadCallback;
import app.ui.StopUpBusAlarmClick;
import app.ui.StopDownAlarmClick;
import app.ui.ScheduleTimeoutTask;
import app.ui.RefreshStateTask;
import app.ui.SendStopMessageTask;
import app.ui.LineDetailGroupClickListener;
import app.ui.LineDetailPageChangeListener;
import app.ui.LoadStationsTask;
import app.ui.LineDetailHandler;
import app.ui.LineDetailResponseCallback;
import app.ui.BusLineApi;
import app.ui.SimpleStringCallback;
import app.ui.RobInfoMapHandler;
import app.ui.MapPageHost;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.baidu.mobstat.StatService;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseMapActivity;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.model.BusLinesBean;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.LineBean;
import com.cn.selnevan.model.RealTimeBean;
import com.cn.selnevan.report.ReportLineErrorCorrection;
import com.cn.selnevan.service.LocalService;
import com.cn.selnevan.service.UpBusAlarmService;
import com.cn.selnevan.view.MyProgressBar;
import com.cn.selnevan.view.MyReLayout;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class LineDetailActivity extends BaseMapActivity {

    /**
     * Static, so every instance shares one handler. initData replaces it and onDestroy sets it to
     * null; that is why code here checks it before posting.
     */
    public static Handler mainHandler;
    private BusLinesBean busLine;
    private BusStationBean busStation;
    private LinearLayout lineLayout;
    private TextView titleText, nowStationText, nearestTextView, nextTextView;
    /**
     * Position of the selected station, or -1 when none is selected. refreshAdapter copies it into
     * the adapter, and scrollToStation counts list rows up to and including it.
     */
    private int stationIndex = -1;
    /**
     * Compared with a bus's sequence in setDistanceText to get how many stations away the bus is.
     * showStations also sends it as arg1 of message 1001.
     */
    public int currentIndex;
    private RealTimeBean realTime;
    private String lineId;
    private String lineCode;
    private String stationId;
    private String lineName;
    private String stationName;
    private StatelistLinearlayout refreshLayout, moreLayout, changeDirectionLayout;
    private MyReLayout adLayout;
    private ViewPager adPager;
    private LinearLayout dotLayout;
    private TextView upAlarmText, downAlarmText;
    private MyProgressBar progressBar;
    private LinearLayout noticeLayout;
    private TextView noticeText;
    /**
     * One-shot flag. refreshAdapter posts the scroll once and then clears it; a refresh click or
     * resetNeedsScroll arms it again.
     */
    private boolean needsScroll = true;
    /**
     * Gates the list/map toggle in the map_layout click; helpers set it through setCanShowMap.
     */
    private boolean canShowMap;
    /**
     * Picks the branch in onMapLoaded: true redraws the whole route, false only moves the station
     * marker toward the nearest bus.
     */
    private boolean showLineRoute = true;
    /**
     * Kept because the MapView is created later in initMap, which needs the saved state for
     * mapView.onCreate.
     */
    private Bundle savedState;
    /**
     * 0 or 1, taken from the intent. It is sent as updown_type in every request, and the
     * change-direction click swaps it.
     */
    private int direction = 0;

    /**
     * Posted by refreshAdapter and the map-to-list toggle so the list scrolls to the selected
     * station after the adapter redraws.
     */
    private Runnable scrollToStationTask = new RefreshStateTask(this);

    /**
     * Read by helpers through getViewMode. initListener sets it to "1", and only "2" opens the map
     * at start-up.
     */
    private String viewMode;
    private String weibaId;
    /**
     * Line list passed in the intent. When no weiba_id extra is given, its first entry supplies
     * weibaId.
     */
    private ArrayList<LineBean> passLines;// 途经线路
    /**
     * Screen-bright wake lock held while the screen is shown. onPause and onDestroy release it and
     * null the field; onResume makes a new one when the field is null.
     */
    private WakeLock wakeLock;
    /**
     * Set by markRefreshPending. When it is true, onResume posts refreshTask again so refreshing
     * restarts after a pause.
     */
    private boolean refreshPending;
    /**
     * True from pauseRefresh until the next onResume; callbacks read it through isPaused.
     */
    private boolean paused;

    /**
     * Removed by pauseRefresh and the refresh click, and re-posted by onResume when refreshPending
     * is set. Helpers reach it through getRefreshTask.
     */
    private Runnable refreshTask = new ScheduleTimeoutTask(this);
    /**
     * Posted two seconds after a refresh click, while the refresh button is disabled. It is
     * removed first, so repeated clicks leave only one pending.
     */
    Runnable refreshTimeoutTask = new SendStopMessageTask(this);
    private PopupWindow popupWindow;

    private LinearLayout baseInfoLayout;
    private LinearLayout busLayout;

    static {
        // Runs once when the class initializes, before any instance exists. If the library cannot
        // be found, loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("geoconv");
    }

    private ExpandableListView allLineListView;
    /**
     * Holds the station list last delivered by showStations with a valid selection; helpers access
     * it through getStationList and setStationList.
     */
    private List stationList;
    private SearchResultDialog lineStationData;
    private BusStationAdapter adapter;
    private BusLineApi requestConfig;
    private LinearLayout mapContentLayout;
    /**
     * Station position set by helpers. It is one corner of the camera fit and the place the marker
     * is redrawn when a bus reaches the station.
     */
    private LatLng stationLatLng;
    /**
     * Single marker moved by moveStationMarker. onMapLoaded nulls it after clearing the map, so
     * the next call adds a fresh one.
     */
    private Marker stationMarker;
    private View listLayout;
    private Polyline routeLine;
    private BusStationBean nearestStation;
    /**
     * Makes the camera fit to station plus bus happen only once. A refresh click and
     * resetCameraFitted clear it so the next update fits again.
     */
    private boolean cameraFitted;
    /**
     * Route width at zoom 13; onCameraChangeFinish adds 1.3 for each zoom level above that.
     */
    private float baseLineWidth = 10.9f;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Request 3003 fetches the line title again; the alarm
        // requests 3000 and 3001 go straight on to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3003:
                    fetchLineTitle();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        // The layout is set before super.onCreate, so anything super.onCreate looks up in this
        // layout already exists.
        setContentView(R.layout.line_detail_layout);
        super.onCreate(savedInstanceState);
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Acquired here and released in onPause. onResume makes a new lock whenever the field is
        // null, so the screen stays bright only while the activity is in front.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
        wakeLock.acquire();
    }

    @Override
    protected void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }

        paused = false;
        // A refresh that was cancelled by a pause starts again here. The task is removed before
        // posting, so at most one copy is queued.
        if (refreshPending && mainHandler != null) {
            mainHandler.removeCallbacks(refreshTask);
            mainHandler.post(refreshTask);
        }
        if (wakeLock == null) {
            wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                    "XYTEST");
            wakeLock.acquire();
        }
        super.onResume();
        StatService.onResume(this);

        // Alarm labels are switched to their cancel text only while the matching service flag is
        // set; otherwise the text set elsewhere stays as it is.
        if (LocalService.running) {
            downAlarmText.setText(LocalService.running ? R.string.downbus_alarm_cancel : R.string.downbus_alarm);
        }
        if (UpBusAlarmService.alarmActive) {
            upAlarmText.setText(UpBusAlarmService.alarmActive ? R.string.upbus_alarm_cancel : R.string.upbus_alarm);
        }
    }

    @Override
    protected final void initView() {

        refreshLayout = (StatelistLinearlayout) findViewById(R.id.refresh_layout);// 刷新

        // Each button gets a white normal shape and a bgcolor pressed shape; applyStateList builds
        // the pressed-state background from these two shapes.
        refreshLayout.setNormalShape(Color.WHITE, 0, 0, 0).setPressedShape(getResources().getColor(R.color.bgcolor), 0, 0, 0)
                .applyStateList();
        moreLayout = (StatelistLinearlayout) findViewById(R.id.more_layout);
        changeDirectionLayout = (StatelistLinearlayout) findViewById(R.id.change_direction_layout);
        moreLayout.setNormalShape(Color.WHITE, 0, 0, 0).setPressedShape(getResources().getColor(R.color.bgcolor), 0, 0, 0)
                .applyStateList();
        changeDirectionLayout.setNormalShape(Color.WHITE, 0, 0, 0).setPressedShape(getResources().getColor(R.color.bgcolor), 0, 0, 0)
                .applyStateList();
        adLayout = (MyReLayout) findView(R.id.ad_layout);// 广告

        ViewGroup.LayoutParams params = adLayout.getLayoutParams();
        // Fixes the banner at 120 dp, converted to pixels for this screen's density.
        params.height = AppUtils.dipToPx(this, 120);
        adLayout.setLayoutParams(params);

        adPager = (ViewPager) findViewById(R.id.add_viewpaer);
        adPager.setTag("3");
        // The custom layout holds a reference to the pager it wraps.
        adLayout.viewPager = adPager;
        dotLayout = (LinearLayout) findViewById(R.id.dot_layout);// 点
        noticeLayout = (LinearLayout) findViewById(R.id.notice_layout);
        noticeText = (TextView) findViewById(R.id.notice_textview);
        // Selecting the TextView lets a marquee ellipsize scroll, if the layout sets one.
        noticeText.setSelected(true);

        baseInfoLayout = (LinearLayout) findViewById(R.id.baseinfo_layout);
        lineLayout = (LinearLayout) findViewById(R.id.linelayout);

        titleText = (TextView) findViewById(R.id.content_title_textview);
        nowStationText = (TextView) findViewById(R.id.nowstation_textview);

        nearestTextView = (TextView) findViewById(R.id.nearest_textview);
        nextTextView = (TextView) findViewById(R.id.next_textview);
        busLayout = (LinearLayout) findViewById(R.id.bus_layout);
        allLineListView = (ExpandableListView) findViewById(R.id.allline_listview);// 站点信息
        // Removes the default expand arrow and the dividers; the adapter draws its own rows.
        allLineListView.setGroupIndicator(null);
        allLineListView.setDividerHeight(0);
        mapContentLayout = (LinearLayout) findViewById(R.id.map_content_layout);
        listLayout = findView(R.id.list_layout);
        upAlarmText = (TextView) findView(R.id.upalarm_tv);// 上车提醒
        downAlarmText = (TextView) findView(R.id.downalarm_tv);// 下车提醒
        progressBar = (MyProgressBar) findViewById(R.id.progress_layout);
        progressBar.setMessage(R.string.loading_line);
        jdAdLayout = (RelativeLayout) findView(R.id.jdad_layout);

        // When AppConfig.jdLine is enabled, the 100 dp jdAdLayout replaces the banner.
        // showLineHeader checks the same condition to decide which one to fill.
        if (AppConfig.jdLine != null && AppConfig.jdLine.enabled) {
            ViewGroup.LayoutParams jdParam = jdAdLayout.getLayoutParams();
            jdParam.height = AppUtils.dipToPx(this, 100);
            jdAdLayout.setLayoutParams(jdParam);
            jdAdLayout.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void initData() {
        // Created here because helper classes post to it. onDestroy sets it back to null.
        mainHandler = new LineDetailHandler(this);
        upAlarmText.setOnClickListener(this);
        downAlarmText.setOnClickListener(this);
        changeDirectionLayout.setOnClickListener(this);
        // Group clicks and ad page changes are handled by helper classes that call back through
        // the static accessors.
        allLineListView.setOnGroupClickListener(new LineDetailGroupClickListener(this));
        adPager.setOnPageChangeListener(new LineDetailPageChangeListener(this));
    }

    /**
     * Auto-scroll for the banner. showLineHeader posts it after 5 seconds, and onBackPressed
     * removes it.
     */
    private Runnable autoScrollTask = new BannerAutoScroll(this);

    @Override
    protected final void initListener() {
        Intent intent = getIntent();
        // Every key the screen needs comes from the launching intent. Missing strings are null; a
        // missing direction defaults to 0.
        direction = intent.getIntExtra("currentDirection", 0);
        passLines = (ArrayList<LineBean>) getIntent().getSerializableExtra("passLineList");
        lineId = intent.getStringExtra("currentLineId");
        lineCode = intent.getStringExtra("currentLineCode");
        stationId = intent.getStringExtra("currentStationId");
        lineName = intent.getStringExtra("currentLineName");
        StatService.onEvent(this, "line", lineName);
        stationName = intent.getStringExtra("currentStationName");
        titleText.setText(lineName);
        viewMode = "1";
        weibaId = intent.getStringExtra("weiba_id");
        // An explicit weiba_id extra wins. Otherwise the first passing line supplies it, and it
        // stays null when the list is null or empty.
        if (weibaId == null) {
            if (null != passLines && !passLines.isEmpty()) {
                weibaId = passLines.get(0).weibaId;
            }
        }
        // 判断显示信息模式
        if ("2".equals(viewMode)) {
            // Map-first mode hides the list and builds the map at once; in list mode the map is
            // built only when the user toggles it.
            listLayout.setVisibility(View.GONE);
            mapContentLayout.setVisibility(View.VISIBLE);
            initMap();
        }

        // The adapter must be attached before loadStations, because the task's results are shown
        // through this adapter.
        adapter = new BusStationAdapter(this);
        allLineListView.setAdapter(adapter);
        initTitleBar(true);
        loadStations(direction);
    }

    private void loadStations(int direction2) {
        // Runs the task through the instrumentation wrapper when it is an AsyncTask, and otherwise
        // calls execute directly. The one empty string is the only parameter passed.
        LoadStationsTask task = new LoadStationsTask(this, direction2);
        String[] taskParams = {""};
        if (!(task instanceof AsyncTask)) {
            task.execute(taskParams);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, taskParams);
        }
    }

    /**
     * Static accessors like this one let handler, callback and listener classes in another package
     * read and write the activity's private fields.
     */
    public static SearchResultDialog getLineStationData(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.lineStationData;
    }

    public static void setLineStationData(LineDetailActivity lineDetailActivity, SearchResultDialog lineStationData2) {
        lineDetailActivity.lineStationData = lineStationData2;
    }

    public static BusStationBean getNearestStation(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.nearestStation;
    }

    public static void setNearestStation(LineDetailActivity lineDetailActivity, BusStationBean nearestStation2) {
        lineDetailActivity.nearestStation = nearestStation2;
    }

    public static List getStationList(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.stationList;
    }

    public static void setStationList(LineDetailActivity lineDetailActivity, List stationList2) {
        lineDetailActivity.stationList = stationList2;
    }

    public static BusLineApi getRequestConfig(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.requestConfig;
    }

    public static void setRequestConfig(LineDetailActivity lineDetailActivity, BusLineApi requestConfig2) {
        lineDetailActivity.requestConfig = requestConfig2;
    }

    public static void fetchStationInfo(LineDetailActivity lineDetailActivity) {
        // Each entry is a key joined straight to its value, for signing. With lineId "12",
        // stationId "5" and direction 0 it holds "line_id12", "st_id5" and "updown_type0", plus
        // the user part. The same values go into the query string that follows.
        String ss1[] = {"line_id" + lineDetailActivity.lineId, "st_id" + lineDetailActivity.stationId,
                "updown_type" + (lineDetailActivity.direction), MyApplication.appendUserId("uid")};
        new FormRequest().getSigned(ss1, ApiUrls.lineDetailUrl + "?line_id=" + lineDetailActivity.lineId + "&st_id="
                + lineDetailActivity.stationId + "&updown_type=" + (lineDetailActivity.direction) + MyApplication.getUserParam("uid"),
                new LineDetailResponseCallback(lineDetailActivity));
        // The title request is sent right after the detail request and does not wait for it.
        lineDetailActivity.fetchLineTitle();
    }

    private void fetchLineTitle() {
        // This local name shadows the field of the same name; the title request uses the shared
        // InstanceHolder instance, not the field.
        BusLineApi requestConfig = BusLineApi.InstanceHolder.getInstance();
        // The query carries direction and line id, followed by a value from hashPairWithKey built
        // from the line id and the fixed key "getLineTitle".
        new ApiClient(this).getJson(ApiEndpoints.lineTitleUrl + "&updown_type=" + direction + "&line_id=" + lineId
                + MyApplication.hashPairWithKey(lineId, "getLineTitle"), new RobInfoMapHandler(requestConfig, new LineRobInfoCallback(this)));
    }

    private RelativeLayout jdAdLayout;
    AdManager2 jdAdHelper;
    AdBannerView dotIndicator;

    public static void showLineHeader(LineDetailActivity lineDetailActivity) {
        // Called from async callbacks, so it returns when the activity is closing or no line data
        // has arrived yet.
        if (lineDetailActivity.isFinishing() || lineDetailActivity.busLine == null) {
            return;
        }

        // Same condition as initView: when it holds, only the jdAdLayout slot is filled and the
        // banner is left hidden.
        if (AppConfig.jdLine != null && AppConfig.jdLine.enabled) {
            if (lineDetailActivity.jdAdHelper == null) {
                lineDetailActivity.jdAdHelper = new AdManager2();
            }
            lineDetailActivity.jdAdHelper.loadJdAd(lineDetailActivity, AppConfig.jdLine, lineDetailActivity.jdAdLayout);
        } else {
            if (lineDetailActivity.dotIndicator == null) {
                lineDetailActivity.dotIndicator = new AdBannerView(lineDetailActivity);
            }
            lineDetailActivity.dotIndicator.showAds(lineDetailActivity.busLine.adList, lineDetailActivity.dotLayout,
                    lineDetailActivity.adPager, R.drawable.dot_bigselected, R.drawable.dot_normal);
            if (mainHandler != null) {
                // Removes any earlier auto-scroll first, so calling this again does not stack
                // timers. Auto-scroll starts only when there are at least two ads.
                mainHandler.removeCallbacks(lineDetailActivity.autoScrollTask);
                if (lineDetailActivity.busLine.adList != null && lineDetailActivity.busLine.adList.size() > 1) {
                    mainHandler.postDelayed(lineDetailActivity.autoScrollTask, 5 * 1000);
                }
            }
        }

        String noticeTextString = lineDetailActivity.busLine.getLineName();
        // Shows the notice only when the line name has visible text. HideViewTask is posted to run
        // 10 seconds later.
        if (noticeTextString != null && !"".equals(noticeTextString.trim())) {
            lineDetailActivity.noticeLayout.setVisibility(View.VISIBLE);
            lineDetailActivity.noticeText.setText(lineDetailActivity.busLine.getLineName());
            if (null != mainHandler) {
                mainHandler.postDelayed(new HideViewTask(lineDetailActivity), 10 * 1000);
            }
        }
    }

    public static Runnable getRefreshTask(LineDetailActivity lineDetail) {
        return lineDetail.refreshTask;
    }

    public final void requestRealTime() {
        // Created lazily, so the first real-time request works even if no helper set requestConfig
        // beforehand.
        if (requestConfig == null) {
            requestConfig = new BusLineApi();
        }
        BusLineApi requestConfig = this.requestConfig;
        String line_code = lineCode;
        String line_id = lineId;
        int type = this.direction;
        BusLineApi.StringCallback callback = new MapLoadCallback(this);
        ApiClient client = new ApiClient();

        // Plain query with line, direction and elapsed seconds, passed through padToBlock16 before
        // the native Encrypt call.
        String params = CryptoUtils.padToBlock16("line_id=" + line_id + "&line_code=" + line_code + "&updown_type=" + type
                + "&timestamp=" + MyApplication.getElapsedSeconds());

        // Output buffer sized from the padded string's character count; Encrypt writes into it and
        // gets the same length.
        byte[] content = new byte[params.length()];

        try {
            // requestConfig.nonce is passed as the second argument. If the call throws, the
            // callback gets null and no request is sent.
            MyAESAlgorithm.Encrypt(params.getBytes(), requestConfig.nonce.getBytes(), content, params.length());
        } catch (Exception e) {
            callback.onStringLoaded(null);
            return;
        }
        // The encrypted bytes are Base64-encoded and sent as "data". "key" carries
        // requestConfig.signature, and "r" is added only when a valid refCode exists.
        String content2 = Base642.encode(content);
        RequestParams configParams = new RequestParams();
        configParams.put("key", requestConfig.signature);
        configParams.put("data", content2);
        if (MyApplication.busAdBean != null && StringUtils.isValid(MyApplication.busAdBean.refCode)) {
            configParams.put("r", MyApplication.busAdBean.refCode);
        }
        client.postWithParams(ApiUrls.realTimeUrl, configParams, new SimpleStringCallback(requestConfig, callback));
    }

    public static void refreshAdapter(LineDetailActivity lineDetailActivity) {
        // Copies the activity's current selection, line, direction and live data into the adapter,
        // then redraws the list.
        lineDetailActivity.adapter.selectedPosition = lineDetailActivity.stationIndex;
        lineDetailActivity.adapter.lineId = lineDetailActivity.lineId;
        lineDetailActivity.adapter.lineName = lineDetailActivity.lineName;
        lineDetailActivity.adapter.updownType = lineDetailActivity.direction;
        lineDetailActivity.adapter.realTime = lineDetailActivity.realTime;
        lineDetailActivity.adapter.notifyDataSetChanged();
        // The scroll is posted, not run here, so it measures rows after notifyDataSetChanged has
        // taken effect. It happens only once until needsScroll is set again.
        if (lineDetailActivity.needsScroll && lineDetailActivity.busStation != null) {
            if (mainHandler != null) {
                mainHandler.post(lineDetailActivity.scrollToStationTask);
            }
            lineDetailActivity.needsScroll = false;
        }
    }

    public static void scrollToStation(LineDetailActivity lineDetailActivity) {
        // Works out the flat list position of the selected station. Each station takes one row,
        // plus one row per bus listed under its index in busesByStop.
        int iBusCount = 0;
        RealTimeBean rt = lineDetailActivity.realTime;
        List<BusStationBean> ss = lineDetailActivity.busStation.nearbyStations;
        int is_gd = lineDetailActivity.stationIndex;
        if (null != rt && rt.busesByStop != null) {
            // Example: selected index 2, and stations 0, 1 and 2 have 0, 2 and 1 buses. The count
            // is 1, then 4, then 6, so row 6 is used.
            for (int i = 0; i <= is_gd; i++) {
                if (i < ss.size()) {
                    BusStationBean sb = ss.get(i);
                    List<RealTimeBean> rts = rt.busesByStop.get(sb.index);
                    if (rts != null && !rts.isEmpty()) {
                        iBusCount += rts.size();
                    }
                    iBusCount++;
                }
            }
        } else {
            // Without live data there are no bus rows, so the position is simply stationIndex + 1.
            iBusCount += is_gd + 1;
        }
        // Group 1 is measured as a sample row, so at least two groups are needed. Example:
        // busLayout 300 px tall and a row 100 px tall give |300 - 120| = 180 px from the top.
        if (lineDetailActivity.adapter.getGroupCount() > 1) {
            View firstGroup = lineDetailActivity.adapter.getGroupView(1, true, null, lineDetailActivity.allLineListView);
            int height = AppUtils.getMeasuredSize(firstGroup, 1);
            int offest = Math.abs(lineDetailActivity.busLayout.getBottom() - lineDetailActivity.busLayout.getTop()
                    - (int) (1.2 * height));

            lineDetailActivity.allLineListView.setSelectionFromTop(iBusCount, offest);
        }
    }

    public static void updateDistanceTexts(LineDetailActivity lineDetailActivity) {
        // The nearest bus comes from MapPageHost. The next bus is worked out below from the
        // per-stop lists.
        lineDetailActivity.setDistanceText(MapPageHost.SingletonHolder.getInstance().getLastRealTime(lineDetailActivity.realTime),
                lineDetailActivity.nearestTextView);
        // The instance returned here is not used.
        MapPageHost.SingletonHolder.getInstance();
        RealTimeBean rt = lineDetailActivity.realTime;
        RealTimeBean nextBus;
        // With no live data, or currentStopIndex at -1, there is no next bus and the text shows
        // no_data.
        if (rt != null && rt.busesByStop != null && -1 != rt.currentStopIndex) {
            List<RealTimeBean> buses = rt.busesByStop.get(rt.currentStopIndex);
            if (buses != null && buses.size() > 1) {
                // second-to-last bus at the current stop
                nextBus = buses.get(buses.size() - 2);
            } else if (rt.lineIds.size() > 1) {
                // With one bus or none at the current stop, the first bus at the stop keyed by
                // lineIds.get(1) is used instead, if that list has any.
                List<RealTimeBean> nextBuses = rt.busesByStop.get(rt.lineIds.get(1));
                if (nextBuses != null && !nextBuses.isEmpty()) {
                    nextBus = nextBuses.get(0);
                } else {
                    nextBus = null;
                }
            } else {
                nextBus = null;
            }
        } else {
            nextBus = null;
        }
        // A null next bus sets no_data; see setDistanceText.
        lineDetailActivity.setDistanceText(nextBus, lineDetailActivity.nextTextView);
    }

    private void setDistanceText(RealTimeBean bus, TextView textView) {
        // A null bus shows no_data. A bus whose sequence is -1 leaves the text as it was.
        if (bus == null) {
            textView.setText(R.string.no_data);
        } else if (-1 != bus.sequence) {
            // Stations between the bus and the current station. Example: currentIndex 7 and
            // sequence 4 give 3, shown as "3" followed by the station string.
            int iStationOffset = currentIndex - bus.sequence;
            if (iStationOffset == 0) {
                // When the bus is at the current station, its index field is shown as a distance
                // in metres.
                int iMeters = bus.index;
                if (iMeters < 1000) {
                    // Example: 80 m with a non-zero distance shows the intime string, 600 m shows
                    // "600" plus the metre unit, and 1500 m goes through formatKm with the km
                    // unit.
                    if (iMeters <= 150 && 0.0 != bus.distance) {
                        textView.setText(getString(R.string.intime));
                    } else {
                        textView.setText(iMeters + getString(R.string.unit_c_m));
                    }
                } else {
                    textView.setText(AppUtils.formatKm(iMeters) + getString(R.string.unit_c_km));
                }
            } else {
                // A negative offset, meaning the bus sequence is past currentIndex, shows no_data
                // instead of a count.
                String distanceToStation = iStationOffset < 0 ? getString(R.string.no_data) : iStationOffset + getString(R.string.station);
                textView.setText(distanceToStation);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Real clicks carry no extra object; helper listeners use dispatchClick when they need to
        // pass one.
        onClick(v.getId(), null);
    }

    /**
     * Entry point for listeners in other classes. For map_layout, extra must be the menu's
     * TextView, because that case casts it and sets its text.
     */
    public static void dispatchClick(LineDetailActivity lineDetail, int type, Object extra) {
        lineDetail.onClick(type, extra);
    }

    private void onClick(int type, Object extra) {
        switch (type) {
            case R.id.back_layout:// 返回
                onBackPressed();
                break;
            case R.id.refresh_layout:// 刷新
                // Arms a new scroll and camera fit for the coming data. The button stays disabled
                // until refreshTimeoutTask runs two seconds later, and the queued periodic refresh
                // is cancelled before a new request is sent.
                needsScroll = true;
                cameraFitted = false;
                if (mainHandler != null) {
                    mainHandler.removeCallbacks(refreshTask);
                    refreshLayout.setEnabled(false);
                    mainHandler.removeCallbacks(refreshTimeoutTask);
                    mainHandler.postDelayed(refreshTimeoutTask, 1000 * 2);
                }
                requestRealTime();
                break;
            case R.id.more_layout: {
                Handler handler = LineDetailActivity.mainHandler;
                // A non-zero lineType marks the line as favourited; fav_layout later passes the
                // same value to uncollect.
                int lineType = busLine == null ? 0 : busLine.lineType;
                boolean gDownloadImage = listLayout.isShown();
                PopupWindow window = new PopupWindow(this);
                View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow, null);
                LinearLayout contentLayout = (LinearLayout) contentView.findViewById(R.id.content_layout);
                // Alpha 220 of 255 makes the menu background slightly see-through.
                contentLayout.getBackground().setAlpha(220);
                StatelistLinearlayout errorLayout = (StatelistLinearlayout) contentView.findViewById(R.id.lineerror_layout);
                StatelistLinearlayout favLayout = (StatelistLinearlayout) contentView.findViewById(R.id.fav_layout);
                ImageView favImageView = (ImageView) contentView.findViewById(R.id.fav_imageview);
                StatelistLinearlayout mapLayout = (StatelistLinearlayout) contentView.findViewById(R.id.map_layout);
                TextView mapTextView = (TextView) contentView.findViewById(R.id.map_textview);
                StatelistLinearlayout fullScreenLayout = (StatelistLinearlayout) contentView.findViewById(R.id.fullscreen_layout);
                TextView fullscreenTextView = (TextView) contentView.findViewById(R.id.fullsreen_textview);
                if (lineType != 0) {
                    favImageView.setTag(lineType);
                    favImageView.setBackgroundResource(R.drawable.icon_line_faved);
                } else {
                    favImageView.setBackgroundResource(R.drawable.icon_line_fav);
                }

                // The label names the view the user would switch to: "map" while the list is
                // shown, "list" while the map is shown.
                if (gDownloadImage) {
                    mapTextView.setText(R.string.line_map);
                } else {
                    mapTextView.setText(R.string.line_list);
                }
                StatelistStyler.applyStyle(errorLayout, this);
                StatelistStyler.applyStyle(favLayout, this);
                StatelistStyler.applyStyle(mapLayout, this);
                StatelistStyler.applyStyle(fullScreenLayout, this);
                // Each menu listener gets the handler, the view it updates and the window it
                // closes.
                errorLayout.setOnClickListener(new LineErrorClickListener(handler, favImageView, window));
                favLayout.setOnClickListener(new FavClickListener(handler, favImageView, window));
                mapLayout.setOnClickListener(new MapClickListener(handler, mapTextView, window));
                fullScreenLayout.setOnClickListener(new FullscreenClickListener(handler, fullscreenTextView, window));
                window.setContentView(contentView);
                window.setWidth(ScreenUtils.maxWidth);
                window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setOutsideTouchable(false);
                window.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
                window.setFocusable(true);
                popupWindow = window;
                // A popup shown while the activity is finishing would have no valid window to
                // attach to, so it is skipped.
                if (!LineDetailActivity.this.isFinishing()) {
                    popupWindow.showAsDropDown(lineLayout, 0, 0);
                }

            }
                break;
            case R.id.change_direction_layout: {
                // Loads stations for the opposite direction by swapping 0 and 1.
                direction = direction == 0 ? 1 : 0;
                // Reloads the stations for the new direction. The same field is used by later
                // requests, so their updown_type follows it.
                loadStations(direction);
            }
                break;
            case R.id.upalarm_tv:
                // The current label decides the action: the start text opens station picking with
                // flag 0, and any other text asks to cancel the running alarm.
                CharSequence txt = upAlarmText.getText().toString();
                if ((getString(R.string.upbus_alarm).equals(txt))) {
                    Intent UpBusAlarmstation = new Intent(this, LineStationsActivity.class);
                    UpBusAlarmstation.putExtra("currentLineId", lineId);
                    UpBusAlarmstation.putExtra("currentLineCode", lineCode);
                    UpBusAlarmstation.putExtra("direction", this.direction);
                    UpBusAlarmstation.putExtra("currentLineName", lineName);
                    UpBusAlarmstation.putExtra("flag", 0);
                    // Result code 3000 is not handled in onActivityResult, so it goes only to
                    // super.
                    startActivityForResult(UpBusAlarmstation, 3000);
                } else {
                    AlertDialog.Builder ab = new AlertDialog.Builder(this);
                    ab.setTitle(R.string.prompt).setMessage(R.string.upbus_alarm_cancel_confirm)
                            .setIcon(android.R.drawable.ic_dialog_alert);
                    ab.setPositiveButton(R.string.ok, new StopUpBusAlarmClick(this)).setNegativeButton(R.string.cancel, null).show();

                }

                break;
            case R.id.downalarm_tv: {
                txt = downAlarmText.getText().toString();
                // Same rule as the boarding alarm, but with flag 1 and result code 3001. No line
                // code is sent here.
                if ((getString(R.string.down_alarm).equals(txt))) {
                    Intent intent = new Intent(this, LineStationsActivity.class);
                    intent.putExtra("currentLineId", lineId);
                    intent.putExtra("currentLineName", lineName);
                    intent.putExtra("direction", this.direction);
                    intent.putExtra("flag", 1);
                    startActivityForResult(intent, 3001);
                } else {
                    AlertDialog.Builder ab = new AlertDialog.Builder(this);
                    ab.setTitle(R.string.prompt).setMessage(R.string.downbus_alarm_cancel_confirm)
                            .setIcon(android.R.drawable.ic_dialog_alert);
                    ab.setPositiveButton(R.string.ok, new StopDownAlarmClick(this)).setNegativeButton(R.string.cancel, null).show();

                }
            }
                break;
            case R.id.lineerror_layout:
                Intent intent = new Intent(this, ReportLineErrorCorrection.class);
                intent.putExtra("currentLineName", lineName);
                intent.putExtra("currentLineId", lineId);
                startActivity(intent);
                break;
            case R.id.fullscreen_layout:
                if (busLine != null) {
                    intent = new Intent(this, LineInfoActivity.class);
                    intent.putExtra("currentLineId", lineId);
                    intent.putExtra("currentStationId", stationId);
                    // Direction is sent here as a String, while the alarm screens get it as an
                    // int.
                    intent.putExtra("currentDirection", direction + "");
                    startActivity(intent);
                }
                break;
            case R.id.map_layout: {
                TextView textView = (TextView) extra;
                // The toggle works only after map data is allowed and a station holder exists,
                // since switching back to the list posts the scroll, which reads busStation.
                if (canShowMap && busStation != null) {
                    if (listLayout.isShown()) {
                        StatService.onEvent(this, "line_map", lineName);
                        textView.setText(R.string.line_list);
                        listLayout.setVisibility(View.GONE);
                        mapContentLayout.setVisibility(View.VISIBLE);
                        initMap();
                    } else {

                        mapContentLayout.setVisibility(View.GONE);
                        textView.setText(R.string.line_map);
                        listLayout.setVisibility(View.VISIBLE);
                        mainHandler.post(scrollToStationTask);
                    }
                }
            }
                break;
            case R.id.fav_layout: {
                // When the verboseEnabled flag is false, the login dialog is shown and nothing
                // else happens.
                if (!ScreenUtils.verboseEnabled) {
                    MyApplication.showLoginDialog(this);
                    return;
                }
                if (busLine != null) {
                    // lineType 0 sends a signed collect request whose callback reports through
                    // mainHandler. Any other value is treated as the saved id and removed with
                    // uncollect.
                    if (busLine.lineType == 0) {
                        CollectService collectService = CollectService.InstanceHolder.getInstance();
                        String ss[] = {"line_id" + lineId, "st_id" + (stationId), "updown_type" + direction,
                                MyApplication.appendUserId("uid")};
                        new FormRequest().getSigned(ss, ApiUrls.collectLineUrl + "?line_id=" + lineId
                                + MyApplication.getUserParam("uid") + "&line_id=" + lineId + "&st_id=" + stationId + "&updown_type="
                                + direction, new CollectIdCallback(collectService, this, LineDetailActivity.mainHandler));
                    } else {
                        CollectService collectService = CollectService.InstanceHolder.getInstance();
                        collectService.uncollect(this, busLine.lineType, LineDetailActivity.mainHandler);
                    }
                }
            }
                break;
            default:
                break;
        }
    }

    private void initMap() {
        // The map is built once. Later toggles only change visibility, so camera position and
        // overlays stay.
        if (null == mapView) {
            mapView = new MapView(this);
            mapView.onCreate(savedState);
            mapContentLayout.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            aMap = mapView.getMap();
            // The camera starts at the default location and then moves to the app's last known
            // position.
            MapUtils.moveCamera(aMap, AppPaths.defaultLocation);
            aMap.setOnMapLoadedListener(this);
            aMap.setMyLocationEnabled(false);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapClickListener(this);
            aMap.setOnCameraChangeListener(this);
            MapUtils.moveCamera(aMap, MyApplication.latLng);
        }

    }

    @Override
    public void onBackPressed() {
        // While the map is showing, back returns to the list instead of leaving.
        if (!listLayout.isShown()) {
            listLayout.setVisibility(View.VISIBLE);
            mapContentLayout.setVisibility(View.GONE);
        } else {
            // When leaving, banner auto-scroll and the pending refresh are stopped first, so they
            // do not run against a closing screen.
            if (mainHandler != null && autoScrollTask != null) {
                mainHandler.removeCallbacks(autoScrollTask);
            }
            pauseRefresh();
            super.onBackPressed();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        mapZoom = cameraPosition.zoom;
        if (routeLine != null) {
            // The route gets thicker as you zoom in. Example: zoom 15 gives 10.9 + 2.6 = 13.5, and
            // zoom 10 gives 10.9 - 3.9 = 7.0.
            double newZoom = (cameraPosition.zoom - 13) * 1.3;
            routeLine.setWidth(baseLineWidth + (float) newZoom);
        }
    }

    public static void setRouteLine(LineDetailActivity lineDetail, Polyline routeLine) {
        lineDetail.routeLine = routeLine;
    }

    public static void setStationLatLng(LineDetailActivity lineDetail, LatLng stationLatLng) {
        lineDetail.stationLatLng = stationLatLng;
    }

    public static void resetCameraFitted(LineDetailActivity lineDetail) {
        lineDetail.cameraFitted = false;
    }

    @Override
    public void onMapLoaded() {
        if (aMap != null && stationId != null) {
            // Route mode clears every overlay and nulls the marker so the next move adds a fresh
            // one. The transfer stations are then sent as message 2 for redrawing.
            if (showLineRoute) {
                MapUtils.removeMarker(stationMarker);
                stationMarker = null;
                aMap.clear();
                if (busStation.transferStations != null) {
                    Message msg = mainHandler.obtainMessage(2, busStation.transferStations);
                    msg.sendToTarget();
                }

            } else {
                RealTimeBean bus = null;
                MapPageHost minDistance = MapPageHost.SingletonHolder.getInstance();
                // Marker mode puts the station marker at the nearest bus from MapPageHost.
                bus = minDistance.getLastRealTime(realTime);
                moveStationMarker(bus);
            }
        }

    }

    public static void updateStationMarker(LineDetailActivity lineDetailActivity, RealTimeBean distanceBus) {
        // Lets helpers move the marker when new live data arrives.
        lineDetailActivity.moveStationMarker(distanceBus);
    }

    private void moveStationMarker(RealTimeBean distanceBus) {
        if (distanceBus != null) {
            if (stationLatLng != null) {
                // The first update fits the camera to both the station and the bus, with 100 px
                // padding; later updates leave the camera where the user put it.
                if (!cameraFitted) {
                    LatLngBounds bounds = new LatLngBounds.Builder().include(stationLatLng).include(distanceBus.getLatLng()).build();

                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                    cameraFitted = true;
                }
            }
            if (null == stationMarker) {
                // The first marker is placed at the bus position and labelled with "id:" plus the
                // station name.
                stationMarker = MapUtils.addStationMarker(this, aMap, distanceBus.getLatLng(), "id:" + distanceBus.stationName,
                        R.drawable.icon_station02);
            }
            // 当公交车靠站的时候，显示在站点上
            int sameToLastStation = (realTime != null && stationId != null && stationId.equals(String.valueOf(realTime.currentStopIndex))) ? 1 : 0;
            // Only a bus within 150 m whose current stop id matches stationId counts as arriving
            // at the station.
            if (distanceBus.index <= 150 && sameToLastStation == 1) {
                // 当公交被移除的时候重新显示
                if (0.0 != distanceBus.distance) {
                    // A bus at the stop with a non-zero distance redraws the marker on the station
                    // itself. A zero distance only centres the camera on the station, and only if
                    // no fit has happened yet.
                    MapUtils.removeMarker(stationMarker);
                    stationMarker = MapUtils.addStationMarker(this, aMap, stationLatLng, "id:" + distanceBus.stationName,
                            R.drawable.icon_station02);
                } else if (!cameraFitted) {
                    MapUtils.moveCamera(aMap, stationLatLng);
                }
            } else {
                // Otherwise MarkerAnimator slides the marker toward the bus position, starting at
                // the current uptime with a decelerating curve. It is posted on the shared
                // handler.
                MapPageHost minDistanceBus = MapPageHost.SingletonHolder.getInstance();
                Handler handler = LineDetailActivity.mainHandler;
                double latitude = distanceBus.latitude;
                double longitude = distanceBus.longitude;
                Marker marker = stationMarker;
                long uptimeMillis = SystemClock.uptimeMillis();
                DecelerateInterpolator interpolator = new DecelerateInterpolator();
                if (handler != null) {
                    handler.post(new MarkerAnimator(minDistanceBus, marker, uptimeMillis, interpolator, longitude, latitude, handler));
                }
            }
        } else {
            // With no bus to show, the marker is taken off the map.
            MapUtils.removeMarker(stationMarker);
        }
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Cancels the refresh while mainHandler still exists; after the handler is nulled the
        // pending task could not be removed.
        pauseRefresh();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        LineDetailActivity.mainHandler = null;
        if (jdAdHelper != null) {
            jdAdHelper.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        // Releasing the lock here pairs with onResume, which makes a new one because the field is
        // now null.
        pauseRefresh();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        super.onPause();
        StatService.onPause(this);
    }

    private void pauseRefresh() {
        // Only refreshTask is removed here; the timeout, hide and auto-scroll tasks stay queued.
        paused = true;
        if (mainHandler != null) {
            if (refreshTask != null) {
                mainHandler.removeCallbacks(refreshTask);
            }
        }
    }

    public static boolean isPaused(LineDetailActivity lineDetail) {
        return lineDetail.paused;
    }

    public static void markRefreshPending(LineDetailActivity lineDetail) {
        // Marks that periodic refresh is in use, so onResume knows to start it again.
        lineDetail.refreshPending = true;
    }

    public static String getViewMode(LineDetailActivity lineDetail) {
        return lineDetail.viewMode;
    }

    public static void setShowLineRoute(LineDetailActivity lineDetail, boolean showLineRoute) {
        lineDetail.showLineRoute = showLineRoute;
    }

    public static void setCanShowMap(LineDetailActivity lineDetail, boolean b) {
        lineDetail.canShowMap = b;
    }

    public static boolean isCanShowMap(LineDetailActivity lineDetail) {
        return lineDetail.canShowMap;
    }

    public static void resetNeedsScroll(LineDetailActivity lineDetail2) {
        // Arms the one-time scroll in refreshAdapter again.
        lineDetail2.needsScroll = true;

    }

    public static void setStationId(LineDetailActivity lineDetailActivity, String stationId) {
        lineDetailActivity.stationId = stationId;
    }

    public static String getStationName(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.stationName;
    }

    public static String getLineCode(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.lineCode;
    }

    public static String getLineId(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.lineId;
    }

    public static void setStationName(LineDetailActivity lineDetailActivity, String stationName) {
        lineDetailActivity.stationName = stationName;
    }

    public static RealTimeBean getRealTime(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.realTime;
    }

    public static void setRealTime(LineDetailActivity lineDetailActivity, RealTimeBean realTime) {
        lineDetailActivity.realTime = realTime;
    }

    public static int getStationIndex(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.stationIndex;
    }

    public static void setStationIndex(LineDetailActivity lineDetailActivity, int stationIndex) {
        lineDetailActivity.stationIndex = stationIndex;
    }

    public static void setBusLine(LineDetailActivity lineDetailActivity, BusLinesBean nextLine) {
        lineDetailActivity.busLine = nextLine;
    }

    public static BusLinesBean getBusLine(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.busLine;
    }

    public static void setCurrentStation(LineDetailActivity LineDetail, BusStationBean station) {
        LineDetail.busStation = station;
    }

    public static BusStationBean getCurrentStation(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.busStation;
    }

    public static MyProgressBar getProgressBar(LineDetailActivity lineDetailActivity) {

        return lineDetailActivity.progressBar;
    }

    public static TextView getUpAlarmText(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.upAlarmText;
    }

    public static TextView getDownAlarmText(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.downAlarmText;
    }

    public static BusStationAdapter getAdapter(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.adapter;
    }

    public static LinearLayout getBaseInfoLayout(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.baseInfoLayout;
    }

    public static LinearLayout getDotLayout(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.dotLayout;
    }

    public static ViewPager getAdPager(LineDetailActivity lineDetailActivity) {

        return lineDetailActivity.adPager;
    }

    public static LinearLayout getNoticeLayout(LineDetailActivity lineDetailActivity) {

        return lineDetailActivity.noticeLayout;
    }

    public static StatelistLinearlayout getRefreshLayout(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.refreshLayout;
    }

    public static TextView getNowStationText(LineDetailActivity lineDetailActivity) {

        return lineDetailActivity.nowStationText;
    }

    public static AMap getAMap(LineDetailActivity lineDetailActivity) {

        return lineDetailActivity.aMap;
    }

    public static void dismissDialog(LineDetailActivity lineDetailActivity, Dialog dialog) {
        lineDetailActivity.dismissDialog(dialog);

    }

    public static Runnable getAutoScrollTask(LineDetailActivity lineDetailActivity) {

        return lineDetailActivity.autoScrollTask;
    }

    public static void setDirection(LineDetailActivity lineDetailActivity, int position) {
        lineDetailActivity.direction = position;
    }

    public static int getDirection(LineDetailActivity lineDetailActivity) {
        return lineDetailActivity.direction;
    }

    public static void showStations(LineDetailActivity lineDetailActivity, List stations, int selected) {
        // Empty or null lists leave the adapter as it was. A non-empty list replaces the adapter
        // data and selection, and every group is expanded so all child rows are visible.
        if (stations != null && !stations.isEmpty()) {
            lineDetailActivity.adapter.stations = stations;
            lineDetailActivity.adapter.selectedPosition = selected;
            // The holder whose lists the header click, the scroll and the map read as the line's stations.
            BusStationBean line = new BusStationBean();
            // Both lists of the holder point at the same station list.
            line.nearbyStations = stations;
            line.transferStations = stations;
            setCurrentStation(lineDetailActivity, line);
            lineDetailActivity.adapter.notifyDataSetChanged();
            int groupCount = lineDetailActivity.adapter.getGroupCount();
            if (groupCount != 0) {
                for (int i = 0; i < groupCount; i++) {
                    lineDetailActivity.allLineListView.expandGroup(i);
                }
            }
        }
        // A selection inside the list stores the list and sends message 1001 with currentIndex,
        // the selected position and that station. Example: selected 3 in a list of 10 takes this
        // branch; -1 or 10 does not.
        if (-1 != selected && (stations != null && selected < stations.size())) {
            lineDetailActivity.stationList = stations;
            if (mainHandler != null) {
                mainHandler.obtainMessage(1001, lineDetailActivity.currentIndex, selected,
                        lineDetailActivity.stationList.get(selected)).sendToTarget();
            }
        } else {
            // Without a valid selection, loading ends. The prompt to pick a station is shown only
            // when no station id came in, and message 1 carries the list, which may be empty or
            // null.
            lineDetailActivity.progressBar.setVisibility(View.GONE);
            if (lineDetailActivity.stationId == null) {
                Toast toast = Toast.makeText(lineDetailActivity, R.string.select_station_prompt, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (mainHandler != null) {
                mainHandler.obtainMessage(1, stations).sendToTarget();
            }
        }
    }

}
