/*
 * Shows one bus station, passed as the "data" extra, on an AMap map with its name, the lines that
 * pass it and its distance from the last known position. The camera centres on the station at zoom
 * 17 or 16, depending on screen width, and a labelled marker is added. A cached location is pushed
 * to the map only on activations after the first. An AMap location fix that arrives while a
 * listener is held moves the camera to the user, and deactivate then drops the listener.
 */
package com.cn.selnevan.fragment.map;

import app.ui.AppUtils;
import app.ui.MapUtils;
import app.ui.ScreenUtils;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseMapActivity_2;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.view.MyTopBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class StationMapActivity extends BaseMapActivity_2 implements
		AMapLocationListener, LocationSource {
	private BusStationBean station;
	private TextView stationNameView;
	private TextView distanceView;
	private MyTopBar topBar;
	private TextView passLineView;
	private Bundle savedState;
	private MapView mapView;
	/**
	 * The first activate call, triggered when initListener enables the location layer, does not
	 * push the cached location.
	 */
	private boolean firstActivate = true;
	private OnLocationChangedListener locationListener;
	private LocationManagerProxy locationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stored before super.onCreate so that initView can pass it to mapView.onCreate.
		savedState = savedInstanceState;
		setContentView(R.layout.test_mapview_layout);
		super.onCreate(savedInstanceState);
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
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected final void initView() {
		topBar = (MyTopBar) findViewById(R.id.topbar);
		topBar.setContentTitle(R.string.map);
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedState);
		aMap = mapView.getMap();
		stationNameView = (TextView) findViewById(R.id.stationname_textview);
		passLineView = (TextView) findViewById(R.id.pass_line_textview);
		distanceView = (TextView) findViewById(R.id.distance_textview);
	}

	@Override
	protected final void initListener() {
		// The intent must carry a BusStationBean under "data"; every later step reads it.
		station = (BusStationBean) getIntent().getSerializableExtra("data");
		double latitude, longitude;
		// When the primary latitude is exactly 0.0, the latitude2 and longitude2 pair is used for
		// both coordinates.
		if (0.0 == station.getLatitude()) {
			latitude = station.latitude2;
			longitude = station.longitude2;
		} else {
			latitude = station.getLatitude();
			longitude = station.getLongitude();
		}
		LatLng latlng = new LatLng(latitude, longitude);
		moveCameraTo(latlng);
		MapUtils.addViewMarker(
				aMap,
				latlng,
				station.stationName3,
				MapUtils.createStationMarkerView(StationMapActivity.this,
						station.stationName3));
		stationNameView.setText(station.stationName3);
		// The distance is filled in only when a last position is known. The int cast truncates, so
		// 999.9 m becomes 999 and stays in metres.
		if (MyApplication.latLng != null) {
			int meters = (int) AMapUtils.calculateLineDistance(new LatLng(
					latitude, longitude), MyApplication.latLng);
			// Below 1000 the value is shown in metres, for example 850 becomes "850" plus the
			// metre unit. From 1000 on it goes through formatKm with the kilometre unit.
			if (meters < 1000)
				distanceView.setText(new StringBuilder(String.valueOf(meters))
						.append(getString(R.string.unit_m)).toString());
			else
				distanceView.setText(new StringBuilder(String
						.valueOf(AppUtils.formatKm(meters))).append(
						getString(R.string.unit_km)).toString());
		}
		// Joins the line names with '/', for example {"1","5","K3"} becomes "1/5/K3"; a null array
		// gives empty text.
		String[] passline = getIntent().getStringArrayExtra("passline");
		StringBuffer passLineBuffer = new StringBuffer();
		if (passline != null) {
			int size = passline.length;
			for (int i = 0; i < size; i++) {
				if (i < size - 1) {
					passLineBuffer.append(passline[i]).append('/');
				} else {
					passLineBuffer.append(passline[i]);
				}
			}
		}
		passLineView.setText(passLineBuffer.toString());
		if (aMap != null) {
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory
					.fromResource(R.drawable.location_marker));
			myLocationStyle.strokeWidth(0f);
			myLocationStyle.radiusFillColor(getResources().getColor(
					R.color.translate));
			aMap.setMyLocationStyle(myLocationStyle);
			// Setting this activity as the source makes the map call activate and deactivate here.
			aMap.setLocationSource(this);
			aMap.setMyLocationEnabled(true); // 可触发定位并显示定位层
			aMap.getUiSettings().setMyLocationButtonEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// The back area closes the screen before the base class handles the click.
		case R.id.back_layout:
			finish();
			break;
		default:
			break;
		}
		super.onClick(v);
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
	public void onLocationChanged(AMapLocation aLocation) {
		// A fix is ignored unless a listener is held. After it is applied, deactivate clears the
		// listener, so each activation applies at most one fix.
		if (locationListener != null) {
			LatLng l = new LatLng(aLocation.getLatitude(),
					aLocation.getLongitude());
			moveCameraTo(l);
			locationListener.onLocationChanged(aLocation);
			deactivate();
		}
	}

	private void moveCameraTo(LatLng l) {
		// Zoom is 17 when ScreenUtils.maxWidth is at least 720, otherwise 16; for example, 1080
		// gives 17 and 480 gives 16.
		float zoom = ScreenUtils.maxWidth >= 720 ? 17f : 16f;
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(l, zoom));
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		if (MyApplication.location != null && !firstActivate
				&& locationListener != null) {
			locationListener.onLocationChanged(MyApplication.location);
		}
		firstActivate = false;
	}

	@Override
	public void deactivate() {
		locationListener = null;
		// Updates are removed before the manager is destroyed. The field is nulled afterwards, so
		// repeated deactivate calls skip this step.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}
}
