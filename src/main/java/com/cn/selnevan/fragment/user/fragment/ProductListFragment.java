/*
 * Lists the products the user has liked, ten at a time, with pull-to-refresh at both ends.
 * onCreateView builds the list and adapter, hands the adapter this fragment's ProductListHandler,
 * and requests page 1. loadPage signs and sends a GET for one page and passes this fragment and
 * the request tag to a ProductLoadCallback. Static accessors give other classes access to the
 * private list, data, empty view, handler and first-load flag.
 */
package com.cn.selnevan.fragment.user.fragment;

import app.ui.Config;
import app.ui.FormRequest;
import app.ui.ProductAdapter;
import app.ui.ProductApi;
import app.ui.ProductArrayResponseHandler;
import app.ui.ProductListHandler;
import app.ui.ProductLoadCallback;
import app.ui.ProductRefreshListener;
import app.ui.ShopUrls;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 我喜欢的商品列表
 *
 */
public class ProductListFragment extends BaseFragment {
    private PullToRefreshListView listView;
    /**
     * Public so MyFavActivity can set its editMode and refresh it directly.
     */
    public ProductAdapter adapter;
    private ArrayList<ProductBean> products;
    private View emptyView;

    /**
     * True until the first request. loadPage clears it and resetFirstLoad sets it back.
     */
    private boolean isFirstLoad = true;
    /**
     * Built at construction, so it already exists when onCreateView passes it to the adapter.
     */
    private Handler handler = new ProductListHandler(this);

    int pageIndex = 1;

    public static PullToRefreshListView getListView(ProductListFragment fragment) {
        return fragment.listView;
    }

    public static ProductAdapter getAdapter(ProductListFragment fragment) {
        return fragment.adapter;
    }

    public static ArrayList getProducts(ProductListFragment fragment) {
        return fragment.products;
    }

    public static void setProducts(ProductListFragment fragment, ArrayList products) {
        fragment.products = products;
    }

    public static View getEmptyView(ProductListFragment fragment) {
        return fragment.emptyView;
    }

    public static boolean isFirstLoad(ProductListFragment fragment) {
        return fragment.isFirstLoad;
    }

    public static void resetFirstLoad(ProductListFragment fragment) {
        fragment.isFirstLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.myfavproduct_layout, container, false);
        listView = (PullToRefreshListView) layout.findViewById(R.id.productlistview);
        emptyView = layout.findViewById(R.id.empty_layout);
        // Mode BOTH allows pulling from both the top and the bottom of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ProductAdapter(getActivity());
        adapter.handler = handler;
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ProductRefreshListener(this));

        // Every view creation restarts at page 1, because a null tag never equals loadMoreTag.
        showLoading(true);
        loadPage((String) null);
        return layout;
    }

    public static Handler getHandler(ProductListFragment fragment) {
        return fragment.handler;
    }

    public static void requestPage(ProductListFragment fragment, String tag) {
        fragment.loadPage(tag);
    }

    private void loadPage(String tag) {
        isFirstLoad = false;
        //分页查找
        if (loadMoreTag.equals(tag)) {
            pageIndex += 1;
        } else {
            pageIndex = 1;
        }

        // The signed values join each name to its value, so pageIndex 2 gives "pageIndex2",
        // alongside the euid. The query string below carries the same page and the page size of
        // 10, so the signed values and the URL agree.
        String[] content = new String[]{
                "action" + 0,
                "pageIndex" + pageIndex,
                MyApplication.getEuid(), "pageSize" + 10
        };
        String sign = Config.testGoodsUrl;
        String url = ShopUrls.myListPath + "?action=" + 0 + "&pageIndex=" + pageIndex + "&pageSize=" + 10 +
                MyApplication.getEuidParam();
        FormRequest request = new FormRequest(getActivity());
        request.getWithSignature(sign, content, url,
                new ProductArrayResponseHandler(ProductApi.InstanceHolder.getInstance(), new ProductLoadCallback(ProductListFragment.this, tag)));
    }

}
