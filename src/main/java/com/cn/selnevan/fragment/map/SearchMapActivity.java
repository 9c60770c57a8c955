/*
 * Shows an AMap map of bus stations around a point and opens a station's detail screen when its
 * marker is tapped. On start, the camera centres on the intent's "position" or on a default, and a
 * station passed as "data" is handed to StationMarkerTask. After every camera move except the
 * first, a 500 ms debounced CameraIdleTask sends message 1011 with the new centre to
 * SearchMapHandler. Static helpers take the activity as an argument, expose its private state,
 * rebuild the station markers and start NearbyStationTask. The MapView is forwarded each lifecycle
 * callback.
 */
package com.cn.selnevan.fragment.map;

import app.ui.DeviceInfo;
import app.ui.MapUtils;
import app.ui.NearbyStationTask;
import app.ui.SearchMapHandler;
import app.ui.StationMarkerTask;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseMapActivity_2;
import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.service.LocalService;
import com.cn.selnevan.service.LocationService;
import com.cn.selnevan.view.MyProgressBar;
import com.cn.selnevan.view.MyTopBar;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class SearchMapActivity extends BaseMapActivity_2 implements
		AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener,
		LocationSource {
	/**
	 * The last tapped marker, kept so a map click can hide its info window.
	 */
	Marker selectedMarker;
	/**
	 * Stored before super.onCreate so that initView can pass it to mapView.onCreate.
	 */
	private Bundle savedState;
	private MapView mapView;
	private MyProgressBar progressBar;
	private MyTopBar topBar;
	/**
	 * Set true in activate and cleared when the markers are rebuilt; read through
	 * isLocationActivated.
	 */
	private boolean locating;
	private List<Marker> stationMarkers = new ArrayList<Marker>();
	private OnLocationChangedListener locationListener;
	/**
	 * Lets the first camera settle pass without posting a CameraIdleTask.
	 */
	private boolean firstCameraChange = true;
	/**
	 * A single reused instance, so removeCallbacks can cancel whichever post is pending.
	 */
	private CameraIdleTask cameraIdleTask = new CameraIdleTask();
	private Handler handler = new SearchMapHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		savedState = savedInstanceState;
		setContentView(R.layout.track_map_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		mapView = (MapView) findViewById(R.id.map);
		// The MapView needs onCreate with the saved state before getMap is used.
		mapView.onCreate(savedState);
		aMap = mapView.getMap();
		// If no map is returned, no listeners are registered and the location layer stays off.
		if (aMap != null) {
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory
					.fromResource(R.drawable.location_marker));
			myLocationStyle.strokeWidth(0.0f);
			myLocationStyle.radiusFillColor(getResources().getColor(
					R.color.translate));
			aMap.setMyLocationStyle(myLocationStyle);
			aMap.getUiSettings().setMyLocationButtonEnabled(true);
			aMap.setOnMapClickListener(this);
			// The location source is set before location is enabled, so activate receives this
			// activity's listener.
			aMap.setLocationSource(this);
			aMap.setMyLocationEnabled(true);
			aMap.setOnMarkerClickListener(this);
			aMap.setOnCameraChangeListener(this);
		}
		topBar = (MyTopBar) findViewById(R.id.topbar);
		topBar.setContentTitle(R.string.near_station_2);
		progressBar = (MyProgressBar) findViewById(R.id.myprogressbar);
		progressBar.setMessage(R.string.loading_station);
	}

	@Override
	protected final void initData() {
	}

	@Override
	protected final void initListener() {
		progressBar.setVisibility(View.VISIBLE);
		// The extra is cast to LatLng, so any other Parcelable stored under "position" would fail
		// here.
		Parcelable center = getIntent().getParcelableExtra("position");
		if (center != null) {
			LatLng latlng = (LatLng) center;
			MapUtils.moveCamera(aMap, latlng);
		} else {
			MapUtils.moveCamera(aMap, DeviceInfo.defaultCenter);
		}

		BusStationBean station = (BusStationBean) getIntent()
				.getSerializableExtra("data");
		if (station != null) {
			progressBar.setVisibility(View.VISIBLE);
			StationMarkerTask stationMarkerTask = new StationMarkerTask(this,
					station);
			String[] params = new String[] { "" };
			// Both branches run the task with one empty-string parameter; for an AsyncTask the run
			// goes through the instrumentation wrapper.
			if (!(stationMarkerTask instanceof AsyncTask)) {
				stationMarkerTask.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) stationMarkerTask, params);
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
	}

	@Override
	public boolean onMarkerClick(Marker meMarker) {
		// Stored even when the marker holds no station, so onMapClick can still hide its info
		// window.
		selectedMarker = meMarker;
		Object o = meMarker.getObject();
		if (o != null && o instanceof BusStationBean) {
			BusStationBean station = (BusStationBean) o;
			Intent intent = new Intent(SearchMapActivity.this,
					StationDetailActivity.class);
			intent.putExtra("data", station);
			startActivity(intent);
		}
		// Returning true consumes the click, so the map's own marker-click handling does not run.
		return true;
	}

	/**
	 * 添加站点标记到地图上
	 * 
	 * @param stationList
	 *            站点列表数据
	 */
	public static void updateStationMarkers(SearchMapActivity a,
			List<BusStationBean> stationList) {
		// Every old marker is removed and destroyed before the list is cleared, so a null or empty
		// list leaves no station markers on the map.
		a.locating = false;
		int size = a.stationMarkers.size();
		for (int i = 0; i < size; i++) {
			Marker marker = a.stationMarkers.get(i);
			marker.remove();
			marker.destroy();
		}
		a.stationMarkers.clear();
		if (stationList == null || stationList.isEmpty()) {
			return;
		}

		for (int i = 0, count = stationList.size(); i < count; i++) {
			BusStationBean staion = stationList.get(i);
			// A station is skipped when either coordinate is exactly 0.0; for example, latitude
			// 0.0 with a valid longitude is still skipped.
			if (0.0 != staion.getLatitude() && 0.0 != staion.getLongitude()) {
				Marker marker = MapUtils.addViewMarker(a.aMap, new LatLng(
						staion.getLatitude(), staion.getLongitude()), "",
						MapUtils.createStationMarkerView(a,
								staion.stationName3));
				// The bean is attached so that onMarkerClick can open its detail screen.
				marker.setObject(staion);
				marker.setSnippet(staion.stationName3);
				a.stationMarkers.add(marker);
			}
		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		// When LocationService has a handler and no current line is set, message -1 is sent to it.
		if (LocationService.handler != null
				&& LocalService.currentLineId == null) {
			LocationService.handler.sendEmptyMessage(-1);
		}
		locationListener = listener;
		locating = true;
		// The last known location is pushed at once, so the location layer shows without waiting
		// for a new fix.
		if (MyApplication.location != null && locationListener != null) {
			locationListener.onLocationChanged(MyApplication.location);
		}
	}

	@Override
	public void deactivate() {
		locationListener = null;
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		// Any new movement cancels the pending idle task. For example, if a pan ends at 0 ms and
		// another starts at 200 ms, the post due at 500 ms never runs.
		handler.removeCallbacks(cameraIdleTask);
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		if (!firstCameraChange) {
			// The shared instance's position is overwritten, so the run reports the latest settled
			// camera.
			cameraIdleTask.cameraPosition = cameraPosition;
			handler.postDelayed(cameraIdleTask, 500);
		}
		firstCameraChange = false;
	}

	final class CameraIdleTask implements Runnable {
		CameraPosition cameraPosition;

		@Override
		public final void run() {
			// Sends message 1011 with the camera's target LatLng to the handler.
			handler.obtainMessage(1011,
					cameraPosition.target).sendToTarget();
		}
	}

	public static void searchNearbyStations(SearchMapActivity a, double latitude,
			double longitude) {
		// Shows the progress bar if it is hidden and resets its message, then starts
		// NearbyStationTask with the given centre.
		if (!a.progressBar.isShown()) {
			a.progressBar.setVisibility(View.VISIBLE);
		}
		a.progressBar.setMessage(R.string.loading_station);
		NearbyStationTask centerStationTask = new NearbyStationTask(
				a, latitude, longitude);
		String[] params = new String[] { "" };
		if (!(centerStationTask instanceof AsyncTask)) {
			centerStationTask.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) centerStationTask, params);
		}
	}

	/**
	 * A back press while the progress bar is showing only hides it. Otherwise, LocationService is
	 * started when no current line is set, and the activity goes back.
	 */
	public void onBackPressed() {
		// Drops the location listener, so no more fixes are delivered to the map layer.
		deactivate();
		if (progressBar.isShown()) {
			progressBar.setVisibility(View.GONE);
		} else {
			if (LocalService.currentLineId == null) {
				startService(new Intent(this, LocationService.class));
			}
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		// The map view resumes before the activity, and it pauses after it in onPause.
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onMapClick(LatLng lng) {
		if (selectedMarker != null) {
			selectedMarker.hideInfoWindow();
		}
	}

	/**
	 * These static accessors read private state; each one takes the activity instance.
	 */
	public static MyApplication getApp(SearchMapActivity a) {
		return a.app;
	}

	public static MyProgressBar getProgressBar(SearchMapActivity a) {
		return a.progressBar;
	}

	public static boolean isLocationActivated(SearchMapActivity a) {
		return a.locating;
	}
}
