/*
 * Lists street views for one station in a grid. The station id and coordinates come from the
 * constructor or, after recreation, from saved state. onActivityCreated builds the list request
 * URL from them and sends it through ApiClient with a StreetScapeListParserV2, which receives the
 * service and a callback holding this fragment. The grid, progress bar and adapter are made in
 * onCreateView and exposed through static accessors.
 */
package com.cn.selnevan.fragment.station.fragment;

import app.ui.StreetEventAdapter;
import app.ui.StreetViewListCallback;
import app.ui.StreetViewService;
import app.ui.StreetScapeListParserV2;
import app.ui.ApiClient;
import app.ui.StreetViewUrls;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;

@SuppressLint("ValidFragment")
public class StreetViewFragment extends BaseFragment {

	private GridView mGridView;
	private ProgressBar mProgressBar;
	private StreetEventAdapter mAdapter;
	private String stationId;
	private double lat;
	private double lng;

	/**
	 * Static accessors give code outside the class this fragment's grid, progress bar and adapter.
	 */
	public static GridView getGridView(StreetViewFragment instance) {
		return instance.mGridView;
	}

	public static ProgressBar getProgressBar(StreetViewFragment instance) {
		return instance.mProgressBar;
	}

	public static StreetEventAdapter getAdapter(StreetViewFragment instance) {
		return instance.mAdapter;
	}

	/**
	 * A public no-argument constructor is needed so the framework can recreate the fragment. In
	 * that case the station and coordinates come back from the saved state.
	 */
	public StreetViewFragment() {

	}

	/**
	 * The values are kept in fields and saved with the fragment's state.
	 */
	public StreetViewFragment(String stationId, double latitude,
			double longitude) {
		this.stationId = stationId;
		lat = latitude;
		lng = longitude;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View streetViewLayout = inflater.inflate(
				R.layout.stationstreetview_gridview, container, false);
		mProgressBar = (ProgressBar) streetViewLayout
				.findViewById(R.id.progressbar);
		mGridView = (GridView) streetViewLayout
				.findViewById(R.id.stationstreetviewgridview);
		mAdapter = new StreetEventAdapter(getActivity());
		mGridView.setAdapter(mAdapter);
		return streetViewLayout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Saved values replace the constructor's only when the lat key is present; the three keys
		// must match those written in onSaveInstanceState.
		if (savedInstanceState != null && savedInstanceState.containsKey("StreetView:lat")) {
			stationId = savedInstanceState.getString("StreetView:stationId");
			lat = savedInstanceState.getDouble("StreetView:lat");
			lng = savedInstanceState.getDouble("StreetView:lon");
		}
		mProgressBar.setVisibility(View.VISIBLE);
		StreetViewService service = StreetViewService.ServiceHolder.getInstance();
		FragmentActivity activity = getActivity();
		StreetViewListCallback callback = new StreetViewListCallback(this);
		// street view list request for this station and position
		String url = new StringBuilder(String.valueOf(StreetViewUrls.stationListUrl))
				.append("?client=1&stationId=").append(stationId).append("&lat=")
				.append(lat).append("&lon=").append(lng).append("&ver=")
				.append(MyApplication.appVersion).toString();
		new ApiClient(activity).request(url, (String) null,
				new StreetScapeListParserV2(service, callback));
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keys use the "StreetView:" prefix and store the longitude under "lon", matching the
		// reads in onActivityCreated.
		super.onSaveInstanceState(outState);
		outState.putString("StreetView:stationId", stationId);
		outState.putDouble("StreetView:lat", lat);
		outState.putDouble("StreetView:lon", lng);
	}
}
