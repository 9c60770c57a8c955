/*
 * Shows the signed-in user's rental listings in a pull-to-refresh list that pages in both
 * directions, and lets the user delete a listing or post a new one. onCreateView sets up the list,
 * an adapter in delete mode and an external refresh listener, then asks for page 1. loadPage moves
 * the page counter forward or resets it, and passes the response to an external callback together
 * with the request type. The public static accessors let those external listener and callback
 * classes read and replace this fragment's private list, adapter, empty view and loading flag.
 */
package com.cn.selnevan.personalcenter.userinfo.fragment;

import app.ui.ListingApi;
import app.ui.SecondaryAdapter;
import app.ui.RentRefreshListener;
import app.ui.RentListCallback;
import app.ui.RentDeleteCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.natives.WriteRentHouseActivity;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 出租
 * 
 */
public class MyRentFragment extends BaseFragment implements SecondaryAdapter.DeleteListener {

	private PullToRefreshListView listView;
	private SecondaryAdapter adapter;
	private ArrayList<SecondaryBean> rentList;// 列表数据
	/**
	 * True when no page request is in flight; loadPage clears it and only markLoadFinished sets it
	 * back.
	 */
	private boolean loadFinished = true;
	private View emptyView;
	/**
	 * One-based page of the latest request; load-more adds one and any other request resets it to
	 * 1.
	 */
	private int page = 1;

	// 以下静态方法供外部的刷新监听与请求回调类访问
	public static PullToRefreshListView getListView(MyRentFragment fragment) {
		return fragment.listView;
	}

	public static boolean isLoadFinished(MyRentFragment fragment) {
		return fragment.loadFinished;
	}

	public static void markLoadFinished(MyRentFragment fragment) {
		fragment.loadFinished = true;
	}

	public static void setRentList(MyRentFragment fragment, ArrayList list) {
		fragment.rentList = list;
	}

	public static ArrayList getRentList(MyRentFragment fragment) {
		return fragment.rentList;
	}

	public static View getEmptyView(MyRentFragment fragment) {
		return fragment.emptyView;
	}

	public static SecondaryAdapter getAdapter(MyRentFragment fragment) {
		return fragment.adapter;
	}

	public static void requestPage(MyRentFragment fragment, String type) {
		fragment.loadPage(type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = inflater.inflate(R.layout.myrent_layout, container, false);
		listView = (PullToRefreshListView) view.findViewById(R.id.myrent_listview);
		emptyView = view.findViewById(R.id.empty_tv);
		emptyView.setOnClickListener(this);
		// Mode.BOTH turns on both the pull-down and pull-up gestures, so the listener handles both
		// refresh and load-more.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new RentRefreshListener(this));

		adapter = new SecondaryAdapter(getActivity());
		// Registering this fragment sends the adapter's delete events to onDelete.
		adapter.deleteListener = this;
		adapter.deleteMode = true;
		listView.setAdapter(adapter);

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
			// 我要出租
			getActivity().startActivityForResult(new Intent(getActivity(), WriteRentHouseActivity.class), 1000);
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
		case 1000:// 发布出租后刷新列表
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
		// The integer argument is 1 here and 0 in MySecondaryFragment; the row position goes to
		// the callback along with this fragment.
		ListingApi.Holder.getInstance().deleteListing(getActivity(), 1, code, new RentDeleteCallback(this, position));
	}

	private void loadPage(String type) {
		// Calling equals on loadMoreType lets a null type fall through to the reset branch. For
		// example, after loading page 3 a pull-down refresh goes back to 1.
		if (loadMoreType.equals(type)) {
			page++;
		} else {
			page = 1;
		}
		loadFinished = false;
		// Only the user's phone and the page are supplied; the seven filter arguments between them
		// are null.
		ListingApi.Holder.getInstance().loadHouseList(getActivity(), MyApplication.userCenter.phone,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				page,
				new RentListCallback(this, type));
	}

}
