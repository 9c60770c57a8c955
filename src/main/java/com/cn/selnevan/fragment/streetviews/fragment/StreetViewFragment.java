/*
 * Shows a pull-to-refresh grid of street scenes for one of three list types (0, 1 or 2), tied to a
 * station and position. onCreateView restores type, station and coordinates from saved state,
 * wires refresh and scroll listeners, then reads the cache file chosen by type. A non-empty cached
 * list is shown at once, with a black background and a delayed handler message, and no request is
 * made. Only without one does it show the loading indicator and request page 1. requestPage hands
 * each response to StreetViewLoadCallback, cacheStreetScapes writes a list back to the same
 * per-type file, and static accessors expose the views, adapter and list to the helpers.
 */
package com.cn.selnevan.fragment.streetviews.fragment;

import app.ui.AppUtils;
import app.ui.StreetEventAdapter;
import app.ui.StreetViewHandler;
import app.ui.StreetViewLoadCallback;
import app.ui.StreetViewRefreshListener;
import app.ui.StreetViewScrollListener;
import app.ui.StreetViewService;
import app.ui.StreetViewUrls;
import app.ui.StringUtils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

/**
 * The argument constructor is kept despite the lint rule. type, stationId, lat and lon are written
 * to the saved state, so a fragment rebuilt through the no-argument constructor gets them back in
 * onCreateView.
 */
@SuppressLint("ValidFragment")
public class StreetViewFragment extends BaseFragment {
	
    /**
     * Set to black as soon as cached items are shown in onCreateView.
     */
    private View mainBackground;
	private PullToRefreshGridView gridView;
	private StreetEventAdapter adapter; //数据适配器
	/**
	 * Starts at 1, but requestPage sets it again on every call, so this initial value is never
	 * sent.
	 */
	int pageIndex = 1;//页数
	public boolean loading;
	/**
	 * Built with this fragment when the fragment is constructed; onCreateView posts message 0 to
	 * it after showing cached items.
	 */
	private Handler handler = new StreetViewHandler(this);//构造handler
	
	private ArrayList<StreetScapeBean> streetScapes;//适配器数据
	
	 //0 local 1 prised 2 least
	private int type;
	
	//站点id
	private String stationId;
	
	//纬度
	private double lat;
	
	//经度
	private double lon;
	
	/**
	 * 街景列表
	 * @param type
	 * @param stationId
	 * @param lat
	 * @param lon
	 */
	public StreetViewFragment(int type,String stationId, double lat, double lon) {
		// Values kept only in fields; onSaveInstanceState copies all four so the no-argument path
		// can restore them.
		super();
		this.type = type;
		this.stationId = stationId;
		this.lat = lat;
		this.lon = lon;
	}
	
	// 无参构造方法
	public StreetViewFragment() {}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The type key alone decides a restore; without it the constructor values stay.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey("StreetView:type")) {
			type = savedInstanceState.getInt("StreetView:type");
			stationId = savedInstanceState.getString("StreetView:stationId");
			lat = savedInstanceState.getDouble("StreetView:lat");
			lon = savedInstanceState.getDouble("StreetView:lon");
		}
		//扩展 view
		View view = inflater.inflate(R.layout.streetview_list_layout, container, false);
		// 找到布局
		mainBackground = view.findViewById(R.id.mainbg);
		// 找到控件
		gridView = (PullToRefreshGridView) view.findViewById(R.id.staggeredPullGV);
		// 设置控件的刷新模式
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		// 设置控件的颜色
		gridView.mHeaderLayout.setBackgroundColor(Color.WHITE);
		gridView.mFooterLayout.setBackgroundColor(Color.WHITE);
		// 适配器
		adapter = new StreetEventAdapter(getActivity());
		// 设置数据适配器
		gridView.getRefreshableView().setAdapter(adapter);
		// 加载
		gridView.setOnRefreshListener(new StreetViewRefreshListener(this));
		//加载下标
		gridView.getRefreshableView().setOnScrollListener(new StreetViewScrollListener(this));
		// 定义数据
		Object data = null;
		// Each type reads its own file, the same names cacheStreetScapes writes. A type outside 0
		// to 2 leaves data null and falls through to a network request.
		switch (type) {
		case 0:
			// 读取缓存文件
			data = AppUtils.readObject(getActivity(), "cache_streetscape_local.dat");
			break;
		case 1:
			// 读取缓存文件
			data = AppUtils.readObject(getActivity(), "cache_streetscape_prised.dat");
			break;
		case 2:
			// 读取缓存文件
			data = AppUtils.readObject(getActivity(), "cache_streetscape_least.dat");
			break;
		}
		// An empty cached list counts as no cache. With cached items the method returns before
		// requestPage, so fresh data then arrives only through a refresh gesture.
		if (data != null && data instanceof ArrayList<?>) { // 读取到了数据
			ArrayList<StreetScapeBean> list = (ArrayList<StreetScapeBean>) data;
			if (list != null && !list.isEmpty()) {
				adapter.items = list; // 设置数据
				adapter.notifyDataSetChanged(); // 更改适配器数据
				mainBackground.setBackgroundColor(Color.BLACK);
				handler.sendEmptyMessageDelayed(0, 500);
				return view;
			}
		}
		// 请求一下网络
		// 加载框
		showLoading(true);
		// Reached only when there was no usable cache; null makes requestPage start at page 1.
		requestPage(null);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones onCreateView reads back.
		outState.putInt("StreetView:type", type);
		outState.putString("StreetView:stationId", stationId);
		outState.putDouble("StreetView:lat", lat);
		outState.putDouble("StreetView:lon", lon);
	}
	
	
	/***
	 * server 数据
	 */
	private void requestPage(String handType) {
		loading = false;
		// A handType equal to loadMoreTag advances the page; null or any other value restarts at
		// 1. The URL then adds the app version, stationId only when valid, pageSize 15, the page,
		// lat, lon and type. Example: type 1, page 3, no valid station gives
		// "...&pageSize=15&pageIndex=3&lat=...&lon=...&type=1".
		if (loadMoreTag.equals(handType)) {
			pageIndex++;
		} else {
			pageIndex = 1;
		}
		// 请求接口
		StreetViewService.ServiceHolder.getInstance().loadStreetViews(getActivity(), StreetViewUrls.streetListUrl + "&ver="+ MyApplication.appVersion+
				(StringUtils.isValid(stationId)?("&stationId="+stationId):"") +	"&pageSize=15&pageIndex=" + pageIndex +
				"&lat=" + lat + "&lon=" + lon + "&type=" + type, new StreetViewLoadCallback(this, handType));
	}
	
	/**
	 * 刷新界面
	 * @param p
	 */
	public static void reloadPage(StreetViewFragment p, String handType) {
		// Entry point for the refresh and scroll listeners, which have no access to the private
		// requestPage.
		p.requestPage(handType);
	}

	/**
	 * Writes to the file for p.type, matching the names onCreateView reads; a type outside 0 to 2
	 * writes nothing.
	 */
	public static void cacheStreetScapes(StreetViewFragment p, ArrayList streetScapes) {
		// 保存数据
		switch (p.type) {
		case 0:
			AppUtils.saveObject(p.getActivity(), "cache_streetscape_local.dat", streetScapes);
			break;
		case 1:
			AppUtils.saveObject(p.getActivity(), "cache_streetscape_prised.dat", streetScapes);
			break;
		case 2:
			AppUtils.saveObject(p.getActivity(), "cache_streetscape_least.dat", streetScapes);
			break;
		}
	}

	/**
	 * Static accessors give the handler, listener and callback classes access to private views and
	 * data.
	 */
	public static View getMainBackground(StreetViewFragment p) {
		return p.mainBackground;
	}

	public static PullToRefreshGridView getGridView(StreetViewFragment p) {
		return p.gridView;
	}

	public static StreetEventAdapter getAdapter(StreetViewFragment p) {
		return p.adapter;
	}

	/**
	 * 适配器数据
	 */ 
	public static ArrayList getStreetScapes(StreetViewFragment p) {
		return p.streetScapes;
	}

	/**
	 * 适配器数据
	 */
	public static void setStreetScapes(StreetViewFragment p, ArrayList streetScapes) {
		p.streetScapes = streetScapes;
	}
}
