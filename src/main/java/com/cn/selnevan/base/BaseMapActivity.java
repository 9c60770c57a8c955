/*
 * Base class for map screens. Subclasses assign mapView and aMap, and this class forwards pause,
 * destroy, low-memory and save-state calls to mapView when it is set. A marker tap only records
 * the marker, and a map tap hides that marker's info window. Both info-window callbacks reuse one
 * inflated layout whose snippet text is set to the marker title.
 */
package com.cn.selnevan.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.cn.selnevan.R;

public class BaseMapActivity extends BaseActivity implements
		AMap.OnCameraChangeListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener,
		AMap.OnMapLoadedListener, AMap.OnMarkerClickListener {

	public MapView mapView;
	public AMap aMap;
	protected Marker selectedMarker;
	protected View infoWindowView;
	public float mapZoom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A single view is inflated once here and reused for every marker.
		infoWindowView = getLayoutInflater().inflate(R.layout.custom_info_window, null);
	}

	@Override
	public void onCameraChange(CameraPosition position) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {

	}

	@Override
	public void onMapClick(LatLng latng) {
		if (selectedMarker != null) {
			selectedMarker.hideInfoWindow();
		}
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		selectedMarker = marker;
		// Returning true marks the tap as handled, so the SDK's default marker-click behaviour
		// does not run.
		return true;
	}

	@Override
	public View getInfoContents(Marker marker) {
		TextView textView = (TextView) infoWindowView.findViewById(R.id.snippet);
		textView.setText(marker.getTitle());

		return infoWindowView;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		TextView textView = (TextView) infoWindowView.findViewById(R.id.snippet);
		textView.setText(marker.getTitle());

		return infoWindowView;
	}

	@Override
	public void onMapLoaded() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each forward checks mapView because this class never assigns it.
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (mapView != null) {
			mapView.onLowMemory();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}
}
