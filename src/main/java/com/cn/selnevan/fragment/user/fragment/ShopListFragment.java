/*
 * Lists the shops the user has liked, ten per page, in a pull-to-refresh list. onCreateView hides
 * the layout's title and divider, sets up the ShopCollectAdapter with this fragment's
 * ShopListHandler, and requests page 1. loadPage signs and sends the page request and hands the
 * result to a ShopListParser with a ShopListLoadCallback2 that carries the mode. Static accessors
 * expose the private list, empty view, adapter, data, handler and first-load flag to other
 * classes.
 */
package com.cn.selnevan.fragment.user.fragment;

import app.ui.Config;
import app.ui.FormRequest;
import app.ui.ShopApi;
import app.ui.ShopCollectAdapter;
import app.ui.ShopListHandler;
import app.ui.ShopListLoadCallback2;
import app.ui.ShopListParser;
import app.ui.ShopListRefreshListener2;
import app.ui.ShopUrls;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 我喜欢的店铺Fragment
 *
 */
public class ShopListFragment extends BaseFragment {
    private PullToRefreshListView listView;
    private View emptyView;
    /**
     * Public so MyFavActivity can set its editMode and refresh it.
     */
    public ShopCollectAdapter adapter;
    private List<ShopBean> shops;
    /**
     * Starts false and is never changed by loadPage; only setFirstLoad writes it.
     */
    private boolean isFirstLoad;
    private View titleView;
    private View lineView;

    int pageIndex = 1;

    public static PullToRefreshListView getListView(ShopListFragment fragment) {
        return fragment.listView;
    }

    public static View getEmptyView(ShopListFragment fragment) {
        return fragment.emptyView;
    }

    public static ShopCollectAdapter getAdapter(ShopListFragment fragment) {
        return fragment.adapter;
    }

    public static List getShops(ShopListFragment fragment) {
        return fragment.shops;
    }

    public static void setShops(ShopListFragment fragment, List shops) {
        fragment.shops = shops;
    }

    public static void setFirstLoad(ShopListFragment fragment, boolean isFirstLoad) {
        fragment.isFirstLoad = isFirstLoad;
    }

    public static boolean isFirstLoad(ShopListFragment fragment) {
        return fragment.isFirstLoad;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.shop_list_layout, container, false);
        titleView = layout.findViewById(R.id.title);
        lineView  = layout.findViewById(R.id.line);
        // The title and divider are hidden on this screen, set to GONE so they take no space.
        titleView.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        emptyView = layout.findViewById(R.id.empty_layout);
        listView = (PullToRefreshListView) layout.findViewById(R.id.shops_listview);
        adapter = new ShopCollectAdapter(getActivity());
        // handler is declared further down, but as a field initializer it is set at construction,
        // so it is not null here.
        adapter.handler = handler;
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new ShopListRefreshListener2(this));
        // A null mode is not loadMoreTag, so each view creation starts at page 1.
        showLoading(true);
        loadPage((String) null);
        return layout;
    }

    private Handler handler = new ShopListHandler(this);

    public static void requestPage(ShopListFragment fragment, String mode) {
        fragment.loadPage(mode);
    }

    private void loadPage(String mode) {
        // loadMoreTag advances the page, and null or any other mode resets it to 1. For example,
        // pageIndex 3 becomes 4 on load-more and 1 otherwise.
        if (loadMoreTag.equals(mode)) {
            pageIndex += 1;
        } else {
            pageIndex = 1;
        }

        String sign = Config.testGoodsUrl;
        // Unlike the product list, the signed values have no action entry and put the euid first.
        // The page and the page size of 10 match the query string below.
        String[] content = new String[]{
                MyApplication.getEuid(),
                "pageIndex" + pageIndex,
                "pageSize" + 10
        };
        String url = ShopUrls.storeFavListPath + "?pageIndex=" + pageIndex + "&pageSize=" + 10 + MyApplication.getEuidParam();
        FormRequest request = new FormRequest(getActivity());
        request.getWithSignature(sign, content, url, new ShopListParser(ShopApi.ShopApiHolder.getInstance(),
                new ShopListLoadCallback2(this, mode)));
    }

    public static Handler getHandler(ShopListFragment fragment) {
        return fragment.handler;
    }

}
