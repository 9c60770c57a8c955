/*
 * Lists the user's physical-goods orders in a pull-to-refresh list that pages in both directions,
 * loading page 1 when the view is created. Requests go through MallDataSource with a
 * PhysicalGoodsOrderCallback bound to this fragment and the load mode. Pulls are handled by a
 * PhysicalGoodsRefreshListener that is also bound to this fragment. The static accessors let code
 * outside the class read and change the list, adapter, order data and hasMore flag, and trigger
 * the next load.
 */
package com.cn.selnevan.fragment.newmall.model;

import app.ui.GoodsOrderAdapter;
import app.ui.MallDataSource;
import app.ui.PhysicalGoodsOrderCallback;
import app.ui.PhysicalGoodsRefreshListener;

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

/**
 * 实物商品订单列表
 */
public class PhysicalgoodsFragment extends BaseFragment{
    /**
     * Paged list of physical-goods orders, loaded through MallDataSource.
     */
    private PullToRefreshListView listView;
    private GoodsOrderAdapter adapter;
    private ArrayList<GoodsOrderBean> goodsOrders;
    /**
     * Cleared at the start of every request; only resetHasMore sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * 1-based page number of the most recent request.
     */
    private int page = 1;

    public static PullToRefreshListView getListView(PhysicalgoodsFragment fragment) {
        return fragment.listView;
    }

    public static GoodsOrderAdapter getAdapter(PhysicalgoodsFragment fragment) {
        return fragment.adapter;
    }

    public static void setGoodsOrders(PhysicalgoodsFragment fragment, ArrayList goodsOrders) {
        fragment.goodsOrders = goodsOrders;
    }

    public static ArrayList getGoodsOrders(PhysicalgoodsFragment fragment) {
        return fragment.goodsOrders;
    }

    public static boolean isHasMore(PhysicalgoodsFragment fragment) {
        return fragment.hasMore;
    }

    public static void resetHasMore(PhysicalgoodsFragment fragment) {
        fragment.hasMore = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.physicalgoods_fragment_layout, container, false);

        listView = (PullToRefreshListView) findView(R.id.phygood_listview);

        // BOTH enables pull-down refresh as well as pull-up load-more.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PhysicalGoodsRefreshListener(this));
        adapter  = new GoodsOrderAdapter(getActivity());

        adapter.physicalGoods = true;//实物商品

        listView.setAdapter(adapter);
        showLoading(true);
        // A null mode never equals pullUpTag, so this first load requests page 1.
        loadPage(null);
        return rootView;
    }

    public static void loadPage(PhysicalgoodsFragment fragment, String mode) {
        fragment.loadPage(mode);
    }

    private void loadPage(final String mode) {
        // Pull-up advances the page and any other mode restarts at 1: the initial load asks for
        // page 1, two pull-ups ask for pages 2 and 3, then a pull-down goes back to 1.
        if (pullUpTag.equals(mode)) {
            page++;
        }else page = 1;
        hasMore = false;
        MallDataSource.Holder.getInstance().loadCouponOrders(getActivity(),page,0,new PhysicalGoodsOrderCallback(this,mode));
    }
}
