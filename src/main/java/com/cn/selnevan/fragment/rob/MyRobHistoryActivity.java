/*
 * Lists the user's round history in a pull-to-refresh list that can be pulled at both ends. It
 * also refetches the coin balance through MoneyFetcher each time the screen resumes. The first
 * page is requested from initListener. Later loads go through requestHistory, whose key decides
 * between the next page and a restart from page 1. Static accessors expose the views, list data
 * and first-load flag to code outside the class.
 */
package com.cn.selnevan.fragment.rob;

import app.ui.MoneyFetcher;
import app.ui.RobApi;
import app.ui.RobHistoryAdapter;
import app.ui.RobHistoryFetchCallback;
import app.ui.RobHistoryLoadCallback;
import app.ui.RobHistoryRefreshListener;

import android.os.Bundle;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.rob.model.RobBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 我的抢币
 */
public class MyRobHistoryActivity extends BaseActivity {
	private PullToRefreshListView robListView;
	private RobHistoryAdapter adapter;
	private TextView integralTv;
	private boolean firstLoad=true;
	private int pageIndex=1;
	private ArrayList<RobBean> robBeans;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.myrobhistory_layout);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected final void initView() {
		/**我的抢币*/
		integralTv = (TextView) findView(R.id.integral_tv);
		robListView = (PullToRefreshListView) findView(R.id.roblistview);
	}

	@Override
	protected final void initData() {
		// BOTH allows pull-down and pull-up, and both gestures are reported to
		// RobHistoryRefreshListener.
		robListView.setMode(PullToRefreshBase.Mode.BOTH);
		robListView.setOnRefreshListener(new RobHistoryRefreshListener(this));
	}

	@Override
	protected final void initListener() {
		adapter = new RobHistoryAdapter(this);
		robListView.setAdapter(adapter);
		// The first load passes a null key.
		showProgress(true);
		loadHistory((String) null);
	}
	@Override
	protected void onResume() {
		// This runs on every resume, not only the first, so the balance is fetched again after
		// returning from other screens.
		MoneyFetcher.fetch(this,null,new RobHistoryFetchCallback(this));
		super.onResume();
	}

	public static TextView getIntegralTv(MyRobHistoryActivity activity) {
		return activity.integralTv;
	}
	public static PullToRefreshListView getRobListView(MyRobHistoryActivity activity) {
		return activity.robListView;
	}
	public static RobHistoryAdapter getAdapter(MyRobHistoryActivity activity) {
		return activity.adapter;
	}
	public static boolean isFirstLoad(MyRobHistoryActivity activity) {
		return activity.firstLoad;
	}
	/**
	 * This only sets the flag to true; loadHistory sets it back to false on each request.
	 */
	public static void setFirstLoad(MyRobHistoryActivity activity) {
		activity.firstLoad=true;
	}
	public static void setRobBeans(MyRobHistoryActivity activity, ArrayList robBeans) {
		activity.robBeans = robBeans;
	}
	public static void requestHistory(MyRobHistoryActivity activity, String currentKey) {
		activity.loadHistory(currentKey);
	}
	/** Loads the next page when the key matches the current one, otherwise starts again from the first page. */
	private void loadHistory(final String currentKey) {
		if(this.currentKey.equals(currentKey)) {
			// Matching keys advance the page: starting from 1, two matching calls request pages 2
			// and then 3. Any other key resets to page 1.
			pageIndex++;
		}else {
			pageIndex=1;
		}
		// The flag is cleared as soon as a request is sent, before any reply arrives.
		firstLoad=false;
		// The callback receives the key that this request was made with.
		RobApi.RobApiHolder.getInstance().loadList(this,
				pageIndex, false, 
				new RobHistoryLoadCallback(this,currentKey));
	}
	public static ArrayList getRobBeans(MyRobHistoryActivity activity) {
		return activity.robBeans;
	}
}
