/*
 * Lists round winners in a pull-to-refresh list that can be pulled at both ends, using
 * RobWinnerAdapter. The first page is requested from initListener. requestAwards reloads with a
 * key that chooses between the next page and page 1. Static accessors expose the list, the
 * adapter, the result data and the first-load flag to code outside the class.
 */
package com.cn.selnevan.fragment.rob;

import app.ui.RobApi;
import app.ui.RobAwardLoadCallback;
import app.ui.RobAwardRefreshListener;
import app.ui.RobWinnerAdapter;

import android.os.Bundle;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.rob.model.RobResultBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 抽币列表
 */
public class RobAwardListActivity extends BaseActivity {
	private PullToRefreshListView robAwardListView;
	private RobWinnerAdapter adapter;
	private boolean firstLoad=true;
	private int pageIndex=1;
	private ArrayList<RobResultBean> robResults;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.robawardlist_layout);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected final void initView() {
		robAwardListView = (PullToRefreshListView) findView(R.id.robaward_listview);
	}

	@Override
	protected final void initData() {
		// BOTH allows pull-down and pull-up, and both gestures are reported to
		// RobAwardRefreshListener.
		robAwardListView.setMode(PullToRefreshBase.Mode.BOTH);
		robAwardListView.setOnRefreshListener(new RobAwardRefreshListener(this));
	}

	@Override
	protected final void initListener() {
		adapter = new RobWinnerAdapter(this);
		robAwardListView.setAdapter(adapter);
		showProgress(true);
		// The first load passes a null key.
		loadAwards((String) null);
	}
	public static void requestAwards(RobAwardListActivity activity, String currentKey) {
		activity.loadAwards(currentKey);
	}
	/** Loads the next page when the key matches the current one, otherwise starts again from the first page. */
	private void loadAwards(final String currentKey) {
		if(this.currentKey.equals(currentKey)) {
			// Starting from page 1, two calls with a matching key request pages 2 and then 3; a
			// different key goes back to page 1.
			pageIndex++;
		}else {
			pageIndex=1;
		}
		// The flag is cleared when the request is sent, not when its reply arrives.
		firstLoad=false;
		// RobAwardLoadCallback receives the key that this request was made with.
		RobApi.RobApiHolder.getInstance().loadAwards(this,
				pageIndex, 10,
				new RobAwardLoadCallback(this,currentKey));
	}
	public static PullToRefreshListView getRobAwardListView(RobAwardListActivity activity) {
		return activity.robAwardListView;
	}
	public static void setRobResults(RobAwardListActivity activity, ArrayList robResults) {
		activity.robResults = robResults;
	}
	public static ArrayList getRobResults(RobAwardListActivity activity) {
		return activity.robResults;
	}
	public static RobWinnerAdapter getAdapter(RobAwardListActivity activity) {
		return activity.adapter;
	}
	public static boolean isFirstLoad(RobAwardListActivity activity) {
		return activity.firstLoad;
	}
	/**
	 * This only sets the flag to true; loadAwards clears it on every request.
	 */
	public static void setFirstLoad(RobAwardListActivity activity) {
		activity.firstLoad=true;
	}
}
