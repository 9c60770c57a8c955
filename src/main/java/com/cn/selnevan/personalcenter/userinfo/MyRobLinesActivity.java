/*
 * Lists line entries in a pull-to-refresh list, loaded ten at a time. initListener attaches
 * LineRobAdapter, shows loading and fetches page 1. LineRobRefreshListener can request a fresh
 * first page or the next page through loadPage. reload clears canRequest before sending, and the
 * flag returns to true only through enableRequest. Static accessors give code outside this class
 * the list, empty view, adapter and data list.
 */
package com.cn.selnevan.personalcenter.userinfo;

import app.ui.ApiEndpoints;
import app.ui.ApiClient;
import app.ui.ApiUrls2;
import app.ui.LineRobAdapter;
import app.ui.LineRobCallback;
import app.ui.LineRobListCallback;
import app.ui.LineRobRefreshListener;

import android.os.Bundle;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class MyRobLinesActivity extends BaseActivity {
	private PullToRefreshListView listView;
	private View emptyView;
	private LineRobAdapter adapter;
	private ArrayList<LineRobInfo> dataList;
	private boolean canRequest = true;
	/**
	 * 1-based. Reset to 1 on a refresh and raised by one on each load-more.
	 */
	private int page = 1;

	public static PullToRefreshListView getListView(MyRobLinesActivity activity) {
		return activity.listView;
	}

	public static View getEmptyView(MyRobLinesActivity activity) {
		return activity.emptyView;
	}

	public static LineRobAdapter getAdapter(MyRobLinesActivity activity) {
		return activity.adapter;
	}

	public static boolean isCanRequest(MyRobLinesActivity activity) {
		return activity.canRequest;
	}

	public static void enableRequest(MyRobLinesActivity activity) {
		activity.canRequest = true;
	}

	/**
	 * Stores a raw ArrayList without checking that its elements are LineRobInfo.
	 */
	public static void setDataList(MyRobLinesActivity activity, ArrayList dataList) {
		activity.dataList = dataList;
	}

	public static ArrayList getDataList(MyRobLinesActivity activity) {
		return activity.dataList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.myrobline_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		listView = (PullToRefreshListView) findView(R.id.myrobline_listview);
		emptyView = findView(R.id.empty_tv);
	}

	@Override
	protected final void initData() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new LineRobRefreshListener(this));

	}

	@Override
	protected final void initListener() {
		adapter = new LineRobAdapter(this);
		listView.setAdapter(adapter);
		showLoading(true);
		reload(null);
	}

	public static void loadPage(MyRobLinesActivity activity, String refreshDirect) {
		activity.reload(refreshDirect);
	}

	private void reload(final String refreshDirect) {
		// Any refreshDirect other than LOAD_MORE, including the null of the first load, starts
		// again at page 1.
		if (LOAD_MORE.equals(refreshDirect)) {
			page++;
		} else {
			page = 1;
		}
		canRequest = false;
		ApiClient apiClient = ApiClient.Holder.getInstance();
		int currentPage = this.page;
		LineRobCallback callback = new LineRobCallback(this, refreshDirect);
		// Count and page follow the endpoint directly, then the mid parameter, then the phone
		// hashed with "getAllLineTitles". String.valueOf turns a null phone into the text "null".
		String url = String.valueOf(ApiEndpoints.allLineTitlesUrl) + "&count=10&page=" + currentPage
				+ MyApplication.getUserParam("mid")
				+ MyApplication.hashPairWithKey(String.valueOf(MyApplication.userCenter.phone), "getAllLineTitles");
		// Sent through a new ApiClient tied to this activity. The shared singleton and
		// LineRobCallback, which carries the refresh direction, go to LineRobListCallback.
		new ApiClient(this).request(url, new LineRobListCallback(apiClient, callback));
	}

	@Override
	public void onClick(View v) {
		// Only reports the click to NBSEventTrace and takes no other action.
		NBSEventTrace.onClickEvent(v);
	}
}
