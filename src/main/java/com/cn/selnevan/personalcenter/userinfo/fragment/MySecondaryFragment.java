/*
 * Shows the signed-in user's items for sale in a pull-to-refresh grid that pages in both
 * directions, with deleting and posting of new items. onCreateView sets up the grid, an adapter in
 * delete mode and an external refresh listener, then requests page 1. loadPage moves the page
 * counter forward or resets it and hands the response to SecondaryListCallback2. The public static
 * accessors let the external listener and callback classes read and replace the fragment's private
 * grid, list, adapter, empty view and loading flag.
 */
package com.cn.selnevan.personalcenter.userinfo.fragment;

import app.ui.ListingApi;
import app.ui.ProductGridAdapter;
import app.ui.SecondaryRefreshListener2;
import app.ui.SecondaryListCallback2;
import app.ui.SecondaryDeleteCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.natives.WriteSecondaryActivity;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 出售
 * 
 */
public class MySecondaryFragment extends BaseFragment implements ProductGridAdapter.DeleteListener {

	private PullToRefreshGridView gridView;
	private ProductGridAdapter adapter;
	private ArrayList<SecondaryBean> itemList;// 列表数据
	private View emptyView;
	/**
	 * One-based page of the latest request; load-more adds one and any other request resets it to
	 * 1.
	 */
	private int page = 1;
	/**
	 * Cleared when loadPage starts a request; only markLoadFinished sets it back to true.
	 */
	private boolean loadFinished = true;

	// 以下静态方法供外部的刷新监听与请求回调类访问
	public static PullToRefreshGridView getGridView(MySecondaryFragment fragment) {
		return fragment.gridView;
	}

	public static View getEmptyView(MySecondaryFragment fragment) {
		return fragment.emptyView;
	}

	public static ProductGridAdapter getAdapter(MySecondaryFragment fragment) {
		return fragment.adapter;
	}

	public static boolean isLoadFinished(MySecondaryFragment fragment) {
		return fragment.loadFinished;
	}

	public static void markLoadFinished(MySecondaryFragment fragment) {
		fragment.loadFinished = true;
	}

	public static void setItemList(MySecondaryFragment fragment, ArrayList list) {
		fragment.itemList = list;
	}

	public static ArrayList getItemList(MySecondaryFragment fragment) {
		return fragment.itemList;
	}

	public static void requestPage(MySecondaryFragment fragment, String type) {
		fragment.loadPage(type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = inflater.inflate(R.layout.mysecondary_layout, container, false);
		gridView = (PullToRefreshGridView) view.findViewById(R.id.product_gridview);
		emptyView = view.findViewById(R.id.empty_tv);
		emptyView.setOnClickListener(this);
		// Mode.BOTH turns on both the pull-down refresh and pull-up load-more gestures on the
		// grid.
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		gridView.setOnRefreshListener(new SecondaryRefreshListener2(this));
		adapter = new ProductGridAdapter(getActivity());
		adapter.deleteMode = true;
		// Registering this fragment sends the adapter's delete events to onDelete.
		adapter.deleteListener = this;
		gridView.setAdapter(adapter);

		showLoading(true);
		// A null type never matches loadMoreType, so the first load always asks for page 1.
		loadPage(null);

		return view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.empty_tv:
			// 我要出售
			getActivity().startActivityForResult(new Intent(getActivity(), WriteSecondaryActivity.class), 1000);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results return before the super call is reached.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1000:// 发布出售后刷新列表
			showLoading(true);
			loadPage(null);
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onDelete(int position, String code) {
		showLoading(true);
		// The integer argument is 0 here and 1 in MyRentFragment; the callback receives the row
		// position together with this fragment.
		ListingApi.Holder.getInstance().deleteListing(getActivity(), 0, code, new SecondaryDeleteCallback(this, position));
	}

	private void loadPage(String type) {
		// Calling equals on loadMoreType lets a null type take the reset branch. For example,
		// after page 4 a pull-down refresh requests page 1 again.
		if (loadMoreType.equals(type)) {
			page++;
		} else {
			page = 1;
		}
		loadFinished = false;
		// Only the user's phone and the page are supplied; the three filter arguments between them
		// are null.
		ListingApi.Holder.getInstance().loadSecondList(getActivity(),MyApplication.userCenter.phone, 
				null,
				null,
				null,
				page,
				new SecondaryListCallback2(this, type));
	}

}
