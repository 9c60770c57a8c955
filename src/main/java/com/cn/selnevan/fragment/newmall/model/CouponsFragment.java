/*
 * Lists the user's coupon orders in a pull-to-refresh list that refreshes from both ends. Pages
 * are requested from MallDataSource.loadCouponOrders, and the refresh listener, item click
 * listener and load callback reach the list, adapter, order list and idle flag through the static
 * accessors. requestOrders clears the idle flag whenever it sends a request, and only markIdle
 * sets it back.
 */
package com.cn.selnevan.fragment.newmall.model;

import app.ui.GoodsOrderAdapter;
import app.ui.CouponItemClickListener;
import app.ui.CouponsLoadCallback;
import app.ui.CouponsRefreshListener;
import app.ui.MallDataSource;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.newmall.bean.GoodsOrderBean;
import com.cn.selnevan.base.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CouponsFragment extends BaseFragment {

	/**
	 * 商品列表
	 */
	private ArrayList<GoodsOrderBean> orders;
	/**
	 * True when no request is pending. requestOrders sets it false and markIdle restores it.
	 */
	private boolean idle = true;

	private PullToRefreshListView listView;

	public static PullToRefreshListView getListView(
			CouponsFragment couponsFragment) {
		return couponsFragment.listView;
	}

	private GoodsOrderAdapter adapter;

	public static GoodsOrderAdapter getAdapter(CouponsFragment couponsFragment) {
		return couponsFragment.adapter;
	}

	public static void setOrders(CouponsFragment couponsFragment,
			ArrayList<GoodsOrderBean> goodsOrders) {
		couponsFragment.orders = goodsOrders;
	}

	public static ArrayList<GoodsOrderBean> getOrders(
			CouponsFragment couponsFragment) {
		return couponsFragment.orders;
	}

	public static boolean isIdle(CouponsFragment couponsFragment) {
		return couponsFragment.idle;
	}

	public static void markIdle(CouponsFragment couponsFragment) {
		couponsFragment.idle = true;
	}

	/**
	 * Page counter for loadCouponOrders. It is reset to 1 or advanced by requestOrders.
	 */
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.coupons_fragment_layout,
				container, false);
		listView = (PullToRefreshListView) findView(R.id.coupon_detail_listview);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new GoodsOrderAdapter(getActivity());
		// The shared adapter runs with physicalGoods off for this list.
		adapter.physicalGoods = false;
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new CouponsRefreshListener(this));
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		setLoading(true);
		// The first request passes null. Since equals(null) is false, page is reset to 1.
		requestOrders(null);
		return rootView;
	}
	
	/**
	 * Entry point for the listeners and callbacks, which cannot call the private requestOrders.
	 */
	public static void loadOrders(CouponsFragment couponsFragment,String currentUserId){
		couponsFragment.requestOrders(currentUserId);
	}
	private void requestOrders(final String currentUserId) {
		// A user id equal to currentKey asks for the next page. Any other value starts over. For
		// example, with page at 2, currentKey gives 3, while null or another id gives 1.
		if(currentKey.equals(currentUserId)){
			page++;
		}else{
			page=1;
		}
		idle = false;

		// The callback receives the same user id, so the result can be matched to the kind of
		// request that produced it.
		MallDataSource.Holder.getInstance().loadCouponOrders(getActivity(), page, 1,
				new CouponsLoadCallback(this, currentUserId));
	}
	
	

}
