/*
 * Shows a pull-to-refresh list of shops fetched page by page, 10 at a time, through ShopApi, with
 * ShopListLoadCallback handling each response. Loading starts in initListener with the progress
 * bar shown and a null lastId, which loads page 1. Pulls go to ShopListRefreshListener. Other
 * classes reach the list, progress bar, adapter, shops and loading flag through static accessors,
 * and load further pages through loadShops.
 */
package com.cn.selnevan.fragment.shops;

import app.ui.ShopApi;
import app.ui.ShopListAdapter;
import app.ui.ShopListLoadCallback;
import app.ui.ShopListRefreshListener;
import app.ui.ShopsBackClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.cn.selnevan.view.MyProgressBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ShopsListActivity extends BaseActivity {
	private LinearLayout backLayout;
	private PullToRefreshListView listView;
	private MyProgressBar progressBar;
	private List<ShopBean> shops;
	private ShopListAdapter shopsAdapter;
	/**
	 * The flag is set and cleared only through the static setLoading and clearLoading accessors,
	 * and every request resets it to false.
	 */
	private boolean loading;
	/**
	 * The field holds the page number of the last request. It starts at 1 and resets to 1 on any
	 * request that is not a load-more.
	 */
	int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.shop_list_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		backLayout = (LinearLayout) findView(R.id.back_layout);
		listView = (PullToRefreshListView) findView(R.id.shops_listview);
		progressBar = (MyProgressBar) findView(R.id.myprogressbar);
	}

	@Override
	protected final void initData() {
		backLayout.setOnClickListener(new ShopsBackClickListener(this));
		// Mode BOTH enables pulling at both the top and the bottom of the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new ShopListRefreshListener(this));
	}

	@Override
	protected final void initListener() {
		shopsAdapter = new ShopListAdapter(this);
		listView.setAdapter(shopsAdapter);

		progressBar.setVisibility(View.VISIBLE);
		// A null lastId never equals loadMoreFlag, so the first request always loads page 1.
		requestShops((String) null);
	}

	public static PullToRefreshListView getListView(ShopsListActivity activity) {
		return activity.listView;
	}

	public static MyProgressBar getProgressBar(ShopsListActivity activity) {
		return activity.progressBar;
	}

	public static ShopListAdapter getShopsAdapter(ShopsListActivity activity) {
		return activity.shopsAdapter;
	}

	public static void setShops(ShopsListActivity activity, List shops) {
		activity.shops = shops;
	}

	public static List getShops(ShopsListActivity activity) {
		return activity.shops;
	}

	public static boolean isLoading(ShopsListActivity activity) {
		return activity.loading;
	}

	public static void setLoading(ShopsListActivity activity) {
		activity.loading = true;
	}

	public static void clearLoading(ShopsListActivity activity) {
		activity.loading = false;
	}

	public static void loadShops(ShopsListActivity activity, String lastId) {
		activity.requestShops(lastId);
	}

	private void requestShops(String lastId) {
		loading = false;
		// 加载更多时翻到下一页，否则从第一页重新加载
		if (loadMoreFlag.equals(lastId)) {
			pageNumber++;
		} else {
			pageNumber = 1;
		}
		// The request asks for 10 items of page pageNumber, and lastId is passed to the callback
		// for it to use when the response arrives.
		ShopApi.ShopApiHolder.getInstance().loadShops(null, 0.0, 0.0, 
				pageNumber, 10, new ShopListLoadCallback(this, lastId));
	}
}
