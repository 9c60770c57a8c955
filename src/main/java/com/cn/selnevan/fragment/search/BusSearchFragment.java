/*
 * Drives a four-tab bus search screen (station, line, address, transfer), with searchMode holding
 * the active tab as 0 to 3. onClick switches tabs through updateSearchTabs and, on the search
 * button, starts the lookup for the stored mode. Station and line lookups go through BondsService,
 * address lookup runs PoiSearchTask on a thread, and both report to the fragment's handler.
 * Transfer search chains AMap calls: a start POI query, then an end POI query from searchEndPlace,
 * then searchBusRoute, with onPoiSearched and onBusRouteSearched as callbacks. startPoint,
 * endPoint, startQuery and endQuery carry state between those steps, and static accessors expose
 * private fields to helper classes.
 */
package com.cn.selnevan.fragment.search;

import app.ui.AppUtils;
import app.ui.FinishClickListener;
import app.ui.HistoryItemClickListener;
import app.ui.LineHistoryAdapter;
import app.ui.LineSuggestAdapter;
import app.ui.NearbyStationTask;
import app.ui.PoiResultDialog;
import app.ui.PoiRouteSelectListener;
import app.ui.PoiSearchTask;
import app.ui.PoiSuggestSelectListener;
import app.ui.SearchFragmentHandler;
import app.ui.SearchResultDialog;
import app.ui.StationListAdapter;
import app.ui.StationLoadTask;
import app.ui.StationSuggestAdapter;
import app.ui.BondsService;
import app.ui.SuggestItemClickListener;
import app.ui.ToastUtils;
import app.ui.CollectClickListener;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.map.SearchMapActivity;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.LineBean;
import com.cn.selnevan.view.MySearchProgressBar;
import com.cn.selnevan.view.SearchButton;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

/**
 * Acting as both POI and route search listener, every AMap answer for this screen arrives in the
 * callbacks below, and POI answers are told apart by their query object.
 */
public class BusSearchFragment extends BaseFragment implements
        PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener {

    /**
     * Public static wrapper so classes outside this fragment can call the inherited dismissDialog
     * on any dialog.
     */
    public static void closeDialog(Dialog dialog) {
        dismissDialog(dialog);
    }
    /**
     * UI
     */
    // 返回
    private View backButton;
    // 收藏
    private View collectButton;
    // 三个输入框
    private AutoCompleteTextView stationEditText;
    private AutoCompleteTextView lineEditText;
    private AutoCompleteTextView addressEditText;
    private SearchButton stationSearchButton;
    private SearchButton lineSearchButton;
    private SearchButton addressSearchButton;
    private SearchButton transSearchButton;

    private LineHistoryAdapter lineAdapter;

    // 换乘起点、终点
    private EditText transStartEditText;
    private EditText transEndEditText;
    private SearchResultDialog mapController;
    // 搜索进度
    private MySearchProgressBar searchProgressBar;

    // 起点终点互换
    private LinearLayout changeButton;
    /**
     * Set to 0 at the start of each transfer search, and to 1 when the start is the current
     * location and only the end needs a POI lookup; within this class it is only written.
     */
    protected int transMode;
    /**
     * Flips on each press of the swap button; it decides whether the current-location entry is
     * expected in the end field (true) or the start field (false) when the transfer search runs.
     */
    private boolean swapped;
    // 换乘布局
    private LinearLayout transLayout;
    // 当前位置
    private LinearLayout currentLocationLayout;
    private TextView currentLocationText;

    // 附近站牌控件
    private TextView nearPromptText;
    private ListView nearStationList;

    private TextView stationNumText;
    private LinearLayout nearContentLayout;
    private LinearLayout nearStationBar;
    // 附近站牌的适配器
    private StationListAdapter stationAdapter;
    // 搜索按钮
    private LinearLayout searchButton;
    // 搜索地址的适配器
    private StationListAdapter addressAdapter;
    // 地图按钮
    private LinearLayout mapLayout;
    /**
     * 控制
     */
    // 当前选中的搜索类型
    private int searchMode;

    /**
     * The map controller is only stored and returned through these accessors; this class never
     * reads it itself.
     */
    public static void setMapController(BusSearchFragment fragment,
            SearchResultDialog mapController) {
        fragment.mapController = mapController;
    }

    public static SearchResultDialog getMapController(BusSearchFragment fragment) {
        return fragment.mapController;
    }

    /**
     * 搜索结果处理器
     */
    private Handler handler = new SearchFragmentHandler(
            this);

    /**
     * The same handler is also put on the application object and on the line adapter in
     * onCreateView, and is passed to every BondsService and PoiSearchTask lookup.
     */
    public static Handler getHandler(BusSearchFragment fragment) {
        return fragment.handler;
    }

    /**
     * 地址查找
     */
    private LatLng selectedLatLng;
    /**
     * Set from outside through the static setters; the map button passes it, with selectedLatLng,
     * only in address mode and only when selectedLatLng is non-null.
     */
    private BusStationBean selectedStation;
    /**
     * Spinner for station and line lookups, replaced by showStationProgress and reachable from
     * outside through getStationProgressDialog.
     */
    private ProgressDialog stationProgressDialog;

    /**
     * Count from the last bindStationList call with mode 0; shown on the station tab, and on the
     * address tab when that tab has no results of its own.
     */
    private int stationCount;
    /**
     * Count from the last bindStationList call with mode 1; shown only while addressAdapter holds
     * items.
     */
    private int addressStationCount;

    /**
     * Static setters and getters for the selected point, the selected station and the transfer
     * endpoints, for use by code outside this class.
     */
    public static void setSelectedLatLng(BusSearchFragment fragment,
            LatLng selectedLatLng) {
        fragment.selectedLatLng = selectedLatLng;
    }

    public static void setSelectedStation(BusSearchFragment fragment,
            BusStationBean selectedStation) {
        fragment.selectedStation = selectedStation;
    }

    public static BusStationBean getSelectedStation(BusSearchFragment fragment) {
        return fragment.selectedStation;
    }

    public static void setStartPoint(BusSearchFragment fragment,
            LatLonPoint startPoint) {
        fragment.startPoint = startPoint;
    }

    public static void setEndPoint(BusSearchFragment fragment,
            LatLonPoint endPoint) {
        fragment.endPoint = endPoint;
    }

    public static LatLonPoint getStartPoint(BusSearchFragment fragment) {
        return fragment.startPoint;
    }

    public static LatLonPoint getEndPoint(BusSearchFragment fragment) {
        return fragment.endPoint;
    }

    /**
     * 路线查找
     */
    public MyApplication app;
    /**
     * Fixed at 5 and passed as the second argument of every BusRouteQuery built in searchBusRoute.
     */
    private int routeCount = 5;
    /**
     * Created in onCreateView with this fragment as listener; each calculateBusRouteAsyn answer
     * comes back in onBusRouteSearched.
     */
    private RouteSearch routeSearch;

    /**
     * Transfer endpoints, cleared at the start of each transfer search and filled either from the
     * current location or from a chosen POI before searchBusRoute uses them.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bus_search_layout, null);

        backButton = view.findViewById(R.id.back_btn);
        collectButton = view.findViewById(R.id.collect_tv);
        app = (MyApplication) getActivity().getApplication();
        // Publishes this fragment's handler on the shared application object, overwriting it each
        // time a view is created.
        app.handler = handler;

        routeSearch = new RouteSearch(getActivity());
        routeSearch.setRouteSearchListener(this);

        // 联想搜索站牌、线路控件
        stationSearchButton = (SearchButton) view
                .findViewById(R.id.search_station);
        stationSearchButton.italicImage.setVisibility(View.INVISIBLE);
        lineSearchButton = (SearchButton) view.findViewById(R.id.search_line);
        addressSearchButton = (SearchButton) view.findViewById(R.id.search_address);
        transSearchButton = (SearchButton) view.findViewById(R.id.search_trans);

        stationEditText = (AutoCompleteTextView) view
                .findViewById(R.id.searh_station_edittext);
        // Suggestions open after one typed character, with the drop-down 2 pixels below the field
        // and no background drawable; the line field below gets the same settings.
        stationEditText.setAdapter(new StationSuggestAdapter(getActivity()));
        stationEditText.setDropDownBackgroundDrawable(null);
        stationEditText.setDropDownVerticalOffset(2);
        stationEditText.setThreshold(1);


        lineEditText = (AutoCompleteTextView) view
                .findViewById(R.id.searh_line_edittext);
        lineEditText.setAdapter(new LineSuggestAdapter(getActivity()));
        lineEditText.setDropDownBackgroundDrawable(null);
        lineEditText.setDropDownVerticalOffset(2);
        lineEditText.setThreshold(1);


        addressEditText = (AutoCompleteTextView) view
                .findViewById(R.id.searh_address_edittext);
        // Unlike the station and line fields, the address field gets no suggestion adapter in this
        // method.
        addressEditText.setDropDownBackgroundDrawable(null);
        addressEditText.setDropDownVerticalOffset(2);
        addressEditText.setThreshold(1);


        currentLocationLayout = (LinearLayout) view
                .findViewById(R.id.current_location_layout);
        currentLocationText = (TextView) view
                .findViewById(R.id.current_location_textview);
        currentLocationText.setSelected(true);

        changeButton = (LinearLayout) view.findViewById(R.id.change_button);
        transLayout = (LinearLayout) view.findViewById(R.id.trans_layout);
        transStartEditText = (EditText) view
                .findViewById(R.id.trans_start_edittext);
        transEndEditText = (EditText) view.findViewById(R.id.trans_end_edittext);

        searchButton = (LinearLayout) view.findViewById(R.id.search_button);

        mapLayout = (LinearLayout) view.findViewById(R.id.map_imageview_layout);

        nearContentLayout = (LinearLayout) view
                .findViewById(R.id.near_content_layout);
        nearStationBar = (LinearLayout) view.findViewById(R.id.nearstation_bar);

        nearPromptText = (TextView) view.findViewById(R.id.near_prompt);
        stationNumText = (TextView) view.findViewById(R.id.station_num_textview);
        // Starts at 0; onClick later writes stationCount or addressStationCount here when a tab is
        // chosen.
        stationNumText.setText("0");
        nearStationList = (ListView) view.findViewById(R.id.near_station_listview);

        searchProgressBar = (MySearchProgressBar) view
                .findViewById(R.id.search_progress);

        // 设置监听
        stationSearchButton.setOnClickListener(this);
        lineSearchButton.setOnClickListener(this);
        addressSearchButton.setOnClickListener(this);
        transSearchButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        mapLayout.setOnClickListener(this);
        // Picking a station suggestion or a line history entry is handled by separate listener
        // classes that receive this fragment.
        stationEditText
                .setOnItemClickListener(new SuggestItemClickListener(this));
        lineEditText
                .setOnItemClickListener(new HistoryItemClickListener(this));
        backButton.setOnClickListener(new FinishClickListener(this));
        collectButton.setOnClickListener(new CollectClickListener(this));

        // Without a location fix the start field is emptied so its hint shows; with a fix its text
        // is left unchanged.
        if (MyApplication.latLng == null) {
            transStartEditText.setText(null);
            transStartEditText.setHint(R.string.trans_start);
        }

        stationSearchButton.setText(R.string.search_station);
        lineSearchButton.setText(R.string.search_line);
        addressSearchButton.setText(R.string.search_address);
        transSearchButton.setText(R.string.search_trans);

        // Station is the first tab shown, matching searchMode's default of 0.
        updateSearchTabs(R.id.search_station);

        // 搜索站牌适配器
        stationAdapter = new StationListAdapter(getActivity());
        nearStationList.setAdapter(stationAdapter);
        // Nearby stations start loading at once with a single empty-string parameter; when the
        // task is an AsyncTask it is started through the NBS instrumentation's execute, otherwise
        // through its own execute.
        StationLoadTask stationLoadTask = new StationLoadTask(this);
        String[] params = {""};
        if (!(stationLoadTask instanceof AsyncTask)) {
            stationLoadTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) stationLoadTask, params);
        }
        // 搜索地址适配器
        addressAdapter = new StationListAdapter(getActivity());
        // 搜索路线适配器
        lineAdapter = new LineHistoryAdapter(getActivity());
        // The line history adapter posts to the same handler as the lookups.
        lineAdapter.handler = handler;
        return view;
    }

    /**
     * Static getters giving code outside this class access to the private views, dialogs and
     * adapters.
     */
    public static AutoCompleteTextView getAddressEditText(BusSearchFragment fragment) {
        return fragment.addressEditText;
    }

    public static EditText getTransStartEditText(BusSearchFragment fragment) {
        return fragment.transStartEditText;
    }

    public static EditText getTransEndEditText(BusSearchFragment fragment) {
        return fragment.transEndEditText;
    }

    public static MySearchProgressBar getSearchProgressBar(BusSearchFragment fragment) {
        return fragment.searchProgressBar;
    }

    public static ProgressDialog getProgressDialog(BusSearchFragment fragment) {
        return fragment.progressDialog;
    }

    public static LinearLayout getNearContentLayout(BusSearchFragment fragment) {
        return fragment.nearContentLayout;
    }

    public static TextView getNearPromptText(BusSearchFragment fragment) {
        return fragment.nearPromptText;
    }

    public static ListView getNearStationList(BusSearchFragment fragment) {
        return fragment.nearStationList;
    }

    public static StationListAdapter getStationAdapter(BusSearchFragment fragment) {
        return fragment.stationAdapter;
    }

    public static StationListAdapter getAddressAdapter(BusSearchFragment fragment) {
        return fragment.addressAdapter;
    }

    public static LineHistoryAdapter getLineAdapter(BusSearchFragment fragment) {
        return fragment.lineAdapter;
    }

    public static TextView getStationNumText(BusSearchFragment fragment) {
        return fragment.stationNumText;
    }

    /**
     * Fills an adapter with a result's nearbyStations list and records its size. Mode 0 stores the
     * size in stationCount and mode 1 in addressStationCount; any other mode stores neither, yet
     * the handler still gets message -2 with the size as arg1. A null result changes nothing. A
     * result with a null list still sets the adapter's stations to null and its location to
     * latLng, but sends no message. Example: 7 stations with mode 0 give stationCount 7 and
     * message (-2, 7, 0).
     */
    public static void bindStationList(BusSearchFragment fragment,
            BusStationBean data, StationListAdapter adapter, LatLng latLng,
            int searchMode) {
        if (data != null) {

            List<BusStationBean> stationBeans = data.nearbyStations;
            if (stationBeans != null) {

                if (searchMode == 0) {
                    fragment.stationCount = stationBeans.size();
                } else if (1 == searchMode) {
                    fragment.addressStationCount = stationBeans.size();
                }
                fragment.handler.obtainMessage(-2, stationBeans.size(), 0)
                        .sendToTarget();
            }
            adapter.stations = stationBeans;
            adapter.location = latLng;
        }
    }

    /**
     * 搜索按钮事件
     */
    @Override
    public void onClick(View v) {
        // Every click is reported to the NBS event tracer before it is handled.
        NBSEventTrace.onClickEvent(v);
        // Each tab case hides the soft keyboard, sets up the list area for that tab, stores
        // searchMode and redraws the tabs; the search button case then dispatches on the stored
        // mode.
        switch (v.getId()) {
        case R.id.search_station:
            AppUtils.hideSoftInputIfShown(getActivity());
            // Restores the nearby-station list and its count, even if the address tab had switched
            // the list to address results.
            nearPromptText.setText(R.string.near_station_2);
            stationNumText.setText(stationCount + "");
            currentLocationLayout.setVisibility(View.GONE);
            nearContentLayout.setVisibility(View.VISIBLE);
            nearStationBar.setVisibility(View.VISIBLE);
            nearStationList.setAdapter(stationAdapter);
            searchMode = 0;
            updateSearchTabs(R.id.search_station);
            break;
        case R.id.search_line:
            AppUtils.hideSoftInputIfShown(getActivity());
            nearStationBar.setVisibility(View.GONE);
            currentLocationLayout.setVisibility(View.GONE);
            // 加载线路记录
            List<LineBean> plines = MyApplication.dbHelper.loadSearchByType("line");
            lineAdapter.lines = plines;
            if (plines == null || plines.isEmpty()) {
                nearContentLayout.setVisibility(View.GONE);

            } else {
                nearContentLayout.setVisibility(View.VISIBLE);
                nearStationList.setAdapter(lineAdapter);
            }
            searchMode = 1;
            updateSearchTabs(R.id.search_line);
            break;
        case R.id.search_address:
            AppUtils.hideSoftInputIfShown(getActivity());
            currentLocationLayout.setVisibility(View.GONE);
            nearContentLayout.setVisibility(View.VISIBLE);
            nearStationBar.setVisibility(View.VISIBLE);
            // Address results are shown when addressAdapter holds any; otherwise the
            // nearby-station list and stationCount stand in, with the same prompt text either way.
            if (addressAdapter.getCount() != 0) {
                nearPromptText.setText(R.string.near_station_2);
                nearStationList.setAdapter(addressAdapter);
                stationNumText.setText(addressStationCount + "");
            } else {
                stationNumText.setText(stationCount + "");
                nearPromptText.setText(R.string.near_station_2);
                nearStationList.setAdapter(stationAdapter);
            }
            searchMode = 2;
            updateSearchTabs(R.id.search_address);
            break;
        case R.id.search_trans:
            AppUtils.hideSoftInputIfShown(getActivity());
            nearContentLayout.setVisibility(View.GONE);
            // The current-location row is shown only when routeKey is non-null; otherwise it keeps
            // its visibility, which every other tab sets to GONE.
            if (MyApplication.routeKey != null) {
                currentLocationLayout.setVisibility(View.VISIBLE);
                currentLocationText.setText(MyApplication.routeKey);
            }
            searchMode = 3;
            updateSearchTabs(R.id.search_trans);
            break;
        // 互换起点和终点
        case R.id.change_button:
            // Each press flips swapped and exchanges the texts of the two transfer fields. Example
            // with no location fix, start "" and end "B": the first press gives start "B" and end
            // "", and the next press gives start "" and end "B" again.
            if (swapped) {
                swapped = false;
                // Without a location fix, the end field, which holds the current-location entry
                // while swapped, is emptied before the swap.
                if (MyApplication.latLng == null) {
                    transEndEditText.setText(null);
                    transStartEditText.setHint(R.string.trans_start);
                }
                String text1 = transEndEditText.getText().toString();
                String text2 = transStartEditText.getText().toString();
                transStartEditText.setText(text1);
                transEndEditText.setText(text2);

            } else {
                swapped = true;
                // Without a location fix, the start field, which holds the current-location entry,
                // is emptied before the swap.
                if (MyApplication.latLng == null) {
                    transStartEditText.setText(null);
                    transEndEditText.setHint(R.string.trans_start);
                }
                String text1 = transStartEditText.getText().toString();
                String text2 = transEndEditText.getText().toString();
                transStartEditText.setText(text2);
                transEndEditText.setText(text1);
            }
            break;
        // 搜索按钮
        case R.id.search_button:
            // In modes 0 to 2 a blank field does nothing; in mode 3 a blank start or end shows a
            // toast instead of searching.
            switch (searchMode) {
            // 站牌搜索
            case 0:
                String text = stationEditText.getText().toString();
                if (!"".equals(text.trim())) {
                    this.hideKeyboard();
                    // The station spinner appears before the asynchronous lookup, which receives
                    // the handler for its result.
                    this.showStationProgress(R.string.station_searching);
                    BondsService.InstanceHolder.getInstance().loadBondsAsync(text,handler);
                }
                break;
            // 线路搜索
            case 1:
                String line = lineEditText.getText().toString();
                if (!"".equals(line.trim())) {
                    this.hideKeyboard();
                    this.showStationProgress(R.string.line_searching);
                    // Line lookups use the flagged BondsService call with the flag set to false.
                    BondsService.InstanceHolder.getInstance().loadBondsAsyncFlagged(line,handler,false);

                }
                break;
            case 2:
                // 地点搜索
                String address = addressEditText.getText().toString();
                if (!"".equals(address.trim())) {
                    this.hideKeyboard();
                    // Address search shows the inline progress bar rather than a dialog, and runs
                    // PoiSearchTask on a new thread with the typed text, a null category, the
                    // "025" code and the handler.
                    searchProgressBar.setVisibility(View.VISIBLE);
                    new Thread(new PoiSearchTask(BondsService.InstanceHolder.getInstance(),
                            getActivity(),new PoiSearch.Query(address, null, "025") , handler)).start();
                }
                break;
            case 3:
                String startText = transStartEditText.getText().toString();
                String endText = transEndEditText.getText().toString();
                if ("".equals(startText.trim())) {
                    Toast.makeText(getActivity(),
                            getString(R.string.trans_start_null),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                if ("".equals(endText.trim())) {
                    Toast.makeText(getActivity(),
                            getString(R.string.trans_end_null),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                hideKeyboard();
                // Resetting transMode and both endpoints on every run keeps points from an earlier
                // search out of this one.
                transMode = 0;
                startPoint = null;
                endPoint = null;
                // Example: swapped, start "Library", end equal to the trans_start string, and a
                // fix present: endPoint becomes the current point and only the start is looked up,
                // so a single start hit goes straight to searchBusRoute.
                if (swapped) {
                    // 终点为当前位置
                    if (endText.equals(getString(R.string.trans_start))
                            && MyApplication.latLng != null) {
                        endPoint = MyApplication.latLonPoint;
                    }
                }
                // When not swapped, the start holds the trans_start text and a fix exists, the
                // start POI query is skipped and the end is searched directly; transMode 1 marks
                // this path.
                if (!swapped) {
                    // 起点为当前位置
                    if (startText.equals(getString(R.string.trans_start))
                            && MyApplication.latLng != null) {
                        startPoint = MyApplication.latLonPoint;
                        // 搜索终点并规划
                        transMode = 1;
                        searchEndPlace(endText);
                        return;
                    }
                }
                // Otherwise the start text goes to an asynchronous POI query for page 0 with 20
                // results; startQuery is kept so onPoiSearched can tell this answer from the end
                // query's.
                showSearchProgress();
                startQuery = new PoiSearch.Query(startText, "", "025");
                startQuery.setPageNum(0);
                startQuery.setPageSize(20);
                PoiSearch poiSearch = new PoiSearch(getActivity(), startQuery);
                poiSearch.setOnPoiSearchListener(this);
                // 异步poi查询
                poiSearch.searchPOIAsyn();
                break;
            }
            break;
        // 跳转到地图
        case R.id.map_imageview_layout:

            Intent intent = new Intent(getActivity(), SearchMapActivity.class);
            // In address mode with a chosen point, the map opens on that point and station; in any
            // other case it opens on MyApplication.latLng and MyApplication.busStation.
            if (2 == searchMode && selectedLatLng != null) {
                intent.putExtra("position", selectedLatLng);
                intent.putExtra("data", selectedStation);
            } else {
                intent.putExtra("position", MyApplication.latLng);
                intent.putExtra("data", MyApplication.busStation);
            }
            startActivity(intent);

        default:
            break;
        }
    }
    private void showStationProgress(int resid){
        // Any earlier station dialog is dismissed first so repeated searches do not stack
        // spinners; the new one is cancelable and uses the given message resource.
        dismissDialog(stationProgressDialog);
        stationProgressDialog = ProgressDialog.show(getActivity(), null,getString(resid));
        stationProgressDialog.setCancelable(true);
    }


    public static ProgressDialog getStationProgressDialog(BusSearchFragment fragment) {
        return fragment.stationProgressDialog;
    }

    /**
     * 换乘开始
     */
    PoiSearch.Query startQuery;
    /**
     * Both queries are kept only to be compared with PoiResult.getQuery() in onPoiSearched; each
     * new search replaces the old object.
     */
    PoiSearch.Query endQuery;

    /**
     * Shows the search dialog and starts an asynchronous POI query for the end point, page 0 with
     * 20 results. Text equal to the search_trans_hint1 string is first replaced by
     * MyApplication.routeKey. The answer arrives in onPoiSearched and is matched through endQuery.
     */
    public final void searchEndPlace(String text) {
        this.showSearchProgress();

        if (this.getString(R.string.search_trans_hint1).equals(text)) {
            text = MyApplication.routeKey;
        }
        endQuery = new PoiSearch.Query(text, "", "025");
        endQuery.setPageNum(0);
        endQuery.setPageSize(20);
        PoiSearch poiSearch = new PoiSearch(this.getActivity(), endQuery);
        poiSearch.setOnPoiSearchListener(this);
        // 异步poi查询
        poiSearch.searchPOIAsyn();
    }

    // 搜索进度对话框
    private ProgressDialog progressDialog;
    // 显示搜索进度对话框
    private void showSearchProgress() {
        // One dialog is created lazily and reused; its style, cancelability and message are set
        // again before each show.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        // 设置是否可以按退回键取消
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在搜索");
        // 让ProgressDialog显示
        progressDialog.show();
    }

    private void dismissSearchProgress() {
        // Does nothing when no search dialog has been created yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * POI信息查询回调方法
     *
     */
    @Override
    public void onPoiSearched(PoiResult item, int rCode) {
        // The dialog is closed first on every outcome. Code 0 with a non-empty list is handled
        // below, and a result matching neither startQuery nor endQuery is ignored. Code 27 shows
        // the network error text, 32 the key error text, and any other code the generic error.
        this.dismissSearchProgress();
        if (rCode == 0) {
            if (item != null && item.getQuery() != null
                    && item.getPois() != null && item.getPois().size() > 0) {
                // 搜索成功，
                if (item.getQuery().equals(startQuery)) {
                    // 获取起点的时候执行
                    final List<PoiItem> results = item.getPois();
                    // Anything other than exactly one hit opens a chooser whose
                    // PoiSuggestSelectListener continues the search. With one hit the start is
                    // taken directly; the route is then searched at once if endPoint is already
                    // known, otherwise the end field is looked up next.
                    if (results == null || results.size() != 1) {
                        // 让用户选择起点
                        PoiResultDialog dialog = new PoiResultDialog(
                                getActivity(), results);
                        dialog.setTitle("您要找的起点是:");
                        dialog.show();
                        dialog.setCallback(new PoiSuggestSelectListener(
                                this));
                    } else {
                        PoiItem poiItem = results.get(0);
                        startPoint = poiItem.getLatLonPoint();
                        transStartEditText.setText(poiItem.getTitle());
                        if (endPoint != null) {
                            this.searchBusRoute(startPoint, endPoint);
                        } else {
                            this.searchEndPlace(transEndEditText.getText()
                                    .toString());
                        }
                    }
                } else if (item.getQuery().equals(endQuery)) {
                    final List<PoiItem> results = item.getPois();
                    // Same rule for the end: several hits open a chooser with
                    // PoiRouteSelectListener, while one hit sets endPoint and starts the route
                    // search with the startPoint found earlier.
                    if (results == null || results.size() != 1) {
                        // 让用户选择终点
                        PoiResultDialog dialog = new PoiResultDialog(
                                getActivity(), results);
                        dialog.setTitle("您要找的终点是:");
                        dialog.show();
                        dialog.setCallback(new PoiRouteSelectListener(this));
                    } else {
                        PoiItem poiItem = results.get(0);
                        endPoint = poiItem.getLatLonPoint();
                        transEndEditText.setText(poiItem.getTitle());
                        this.searchBusRoute(startPoint, endPoint);
                    }

                }
            } else {
                ToastUtils.showToastRes(getActivity(), R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtils.showToastRes(getActivity(), R.string.error_network);
        } else if (rCode == 32) {
            ToastUtils.showToastRes(getActivity(), R.string.error_key);
        } else {
            ToastUtils.showToastRes(getActivity(), R.string.error_other);
        }
    }

    /**
     * Required by OnPoiSearchListener; this class starts no POI detail searches, so nothing
     * arrives here.
     */
    @Override
    public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {

    }

    /**
     * 根据起点和终点搜索公交
     * 
     * @param start
     * @param end
     */
    public final void searchBusRoute(LatLonPoint start, LatLonPoint end) {
        // Shows the search dialog and builds a FromAndTo from the two points. It then starts an
        // asynchronous bus route calculation with routeCount, the fixed city name and 0 as the
        // last argument; the answer arrives in onBusRouteSearched.
        this.showSearchProgress();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                start, end);
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(
                fromAndTo, routeCount, "南京", 0);
        routeSearch.calculateBusRouteAsyn(query);// 开始算路
    }

    /**
     * 公交路线查找完成后的回调
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int resultCode) {
        // On code 0 with at least one path, the path list is stored on the application object and
        // BusTransActivity opens with no intent extras. Empty results and codes 27, 32 and others
        // show the same messages as the POI callback.
        this.dismissSearchProgress();
        if (resultCode == 0) {
            if (result != null && result.getPaths() != null
                    && !result.getPaths().isEmpty()) {
                app.busPaths = result.getPaths();
                Intent intent = new Intent(getActivity(), BusTransActivity.class);
                startActivity(intent);
            } else {
                ToastUtils.showToastRes(getActivity(), R.string.no_result);
            }
        } else if (resultCode == 27) {
            ToastUtils.showToastRes(getActivity(), R.string.error_network);
        } else if (resultCode == 32) {
            ToastUtils.showToastRes(getActivity(), R.string.error_key);
        } else {
            ToastUtils.showToastRes(getActivity(), R.string.error_other);
        }

    }

    /**
     * Only bus routes are requested by this class, so the drive and walk callbacks stay empty.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    /**
     * 切换搜索标签
     */
    private void updateSearchTabs(int checkedId){
        // Only the tab whose id matches shows its underline, and an id matching none hides all
        // four. The swap button and transfer fields appear only for the transfer tab, and each
        // text field only for its own tab, so all three are hidden in transfer mode.
        stationSearchButton.setLineVisible(checkedId == R.id.search_station);
        lineSearchButton.setLineVisible(checkedId == R.id.search_line);
        addressSearchButton.setLineVisible(checkedId == R.id.search_address);
        transSearchButton.setLineVisible(checkedId == R.id.search_trans);

        changeButton.setVisibility(checkedId == R.id.search_trans ? View.VISIBLE
                : View.GONE);
        transLayout.setVisibility(checkedId == R.id.search_trans ? View.VISIBLE
                : View.GONE);

        stationEditText
                .setVisibility(checkedId == R.id.search_station ? View.VISIBLE
                        : View.GONE);
        lineEditText.setVisibility(checkedId == R.id.search_line ? View.VISIBLE
                : View.GONE);
        addressEditText.setVisibility(checkedId == R.id.search_address ? View.VISIBLE
                : View.GONE);

    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // The window token comes from the activity's current focus, when a view has it.
        AppUtils.hideSoftInputIfShown(getActivity());
    }

    /**
     * 计算附近站牌
     *
     * @param fragment
     * @param lat
     * @param lng
     */
    public static void loadNearbyStations(BusSearchFragment fragment, double lat,
                                          double lng) {
        // Starts NearbyStationTask for the given coordinates with one empty-string parameter,
        // using the NBS instrumented execute when it is an AsyncTask, as onCreateView does for the
        // first station load.
        NearbyStationTask nearbyStationTask = new NearbyStationTask(fragment, lat, lng);
        String[] params = {""};
        if (!(nearbyStationTask instanceof AsyncTask)) {
            nearbyStationTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) nearbyStationTask, params);
        }
    }
}
