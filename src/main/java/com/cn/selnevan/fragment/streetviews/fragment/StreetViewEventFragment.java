/*
 * Shows a pull-to-refresh list of street events for one station and position. onCreateView
 * restores the station and coordinates from saved state, fills the adapter from the
 * "streetviewevents" cache when that holds an ArrayList, shows the loading indicator and always
 * requests page 1. requestPage builds the list URL and passes the response through
 * ActivityListCallback to an EventLoadCallback. Pull gestures come back in through
 * EventRefreshListener and the static reloadPage. The static getters and setters let those helper
 * classes reach the list view, adapter and streetScapes list held here.
 */
package com.cn.selnevan.fragment.streetviews.fragment;

import app.ui.ActivityListCallback;
import app.ui.AppUtils;
import app.ui.EventLoadCallback;
import app.ui.EventRefreshListener;
import app.ui.ApiClient;
import app.ui.StreetEventAdapter2;
import app.ui.StreetViewService;
import app.ui.StreetViewUrls;
import app.ui.StringUtils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 街景活动列表
 */
public class StreetViewEventFragment extends BaseFragment {

	// 列表
	private PullToRefreshListView listView;
	
	// 列表适配器
	private StreetEventAdapter2 adapter;
	
	//页数
	int pageIndex;
	
	/**
	 * Public so helper classes can read or set it; requestPage sets it back to false at the start
	 * of every request.
	 */
	public boolean loading;
	
	// 数据
	private ArrayList<StreetScapeBean> streetScapes;
	
	// 站点与位置
	private String stationId;
	/**
	 * Sent as the lat and lon query parameters; a fragment made with the no-argument constructor
	 * and no saved state keeps 0.0 for both.
	 */
	private double lat;
	private double lon;

	/**
	 * The values live only in fields, so they survive recreation only because onSaveInstanceState
	 * copies them into the Bundle.
	 */
	public StreetViewEventFragment(String stationId, double lat, double lon) {
		super();
		this.stationId = stationId;
		this.lat = lat;
		this.lon = lon;
	}

	/**
	 * The framework recreates the fragment with this form; the station and position then come
	 * back from the saved state.
	 */
	public StreetViewEventFragment() {}
	
	/***
	 * server 数据
	 */
	private void requestPage(String handType) {
		loading = false;
		// A handType equal to loadMoreTag moves to the next page; any other value, null included,
		// restarts at page 1, which is why onCreateView passes null. equals is called on
		// loadMoreTag, so a null handType does not throw here.
		if (loadMoreTag.equals(handType)) {
			pageIndex++;
		} else {
			pageIndex = 1;
		}
		// 请求接口
		StreetViewService service = StreetViewService.ServiceHolder.getInstance();
		FragmentActivity activity = getActivity();
		EventLoadCallback callback = new EventLoadCallback(this, handType);
		// Example: pageIndex 2, lat 30.5, lon 114.3 and an invalid stationId give
		// "?client=1&pageSize=10&pageIndex=2&lat=30.5&lon=114.3"; "&stationId=" is appended only
		// when StringUtils.isValid accepts the id.
		String url = StreetViewUrls.activityListUrl + "?client=1&pageSize=10&pageIndex=" + pageIndex
				+ "&lat=" + lat + "&lon=" + lon
				+ (StringUtils.isValid(stationId) ? "&stationId=" + stationId : "");
		// The EventLoadCallback is built with this fragment and the same handType, so the callback
		// knows which fragment and which kind of load the response belongs to.
		new ApiClient(activity).request(url, (String) null, new ActivityListCallback(service, callback));
	}
	
	/**
	 * 刷新界面
	 * @param p
	 */
	public static void reloadPage(StreetViewEventFragment p, String handType) {
		p.requestPage(handType);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the presence of the lat key decides a restore; a Bundle without it leaves the
		// constructor values in place.
		if (savedInstanceState != null && savedInstanceState.containsKey("StreetView:lat")) {
			stationId = savedInstanceState.getString("StreetView:stationId");
			lat = savedInstanceState.getDouble("StreetView:lat");
			lon = savedInstanceState.getDouble("StreetView:lon");
		}
		View view = inflater.inflate(R.layout.streetviewevent_list_layout, container, false);
		// 找到表格控件
		listView = (PullToRefreshListView) view.findViewById(R.id.listview);
		// 设置控件的刷新模式
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// 加载
		listView.setOnRefreshListener(new EventRefreshListener(this));
		// 适配器
		adapter = new StreetEventAdapter2(getActivity());
		// 设置数据适配器
		listView.setAdapter(adapter);
		// 加载框
		showLoading(true);
		// 读取缓存文件
		Object data = AppUtils.readObject(getActivity(), "streetviewevents");
		// Anything other than an ArrayList in the cache is ignored, and the unchecked cast takes
		// its items to be StreetScapeBean. Cached rows appear at once, but the network request
		// below runs whether or not a cache was found.
		if (data != null && data instanceof ArrayList<?>) { // 读取到了数据
			ArrayList<StreetScapeBean> list = (ArrayList<StreetScapeBean>) data;
			adapter.items = list; // 设置数据
			adapter.notifyDataSetChanged(); // 更改适配器数据
		}
		// 请求网络
		requestPage(null);
		return view;
	}


	/**
	 * 数据
	 */ 
	public static ArrayList getStreetScapes(StreetViewEventFragment p) {
		// These static accessors give helper classes outside this class access to the private
		// fields.
		return p.streetScapes;
	}

	/**
	 * 数据
	 */
	public static void setStreetScapes(StreetViewEventFragment p, ArrayList streetScapes) {
		p.streetScapes = streetScapes;
	}

	public static PullToRefreshListView getListView(StreetViewEventFragment p) {
		return p.listView;
	}

	public static StreetEventAdapter2 getAdapter(StreetViewEventFragment p) {
		return p.adapter;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The keys written here must match the ones onCreateView reads, or a recreated fragment
		// loses its station and position.
		outState.putString("StreetView:stationId", stationId);
		outState.putDouble("StreetView:lat", lat);
		outState.putDouble("StreetView:lon", lon);
	}

}
