/*
 * Lists custom bus lines ten per page in a pull-to-refresh list that pulls both ways. loadPage
 * keeps a page counter, marks the fragment busy and posts a signed request whose
 * LineListLoadCallback receives the fragment and the load tag. Static methods expose the list, the
 * adapter and the idle flag to outside code. The first page loads when the view is created, and
 * again on a RESULT_OK with request code 1000.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.ApiConfig;
import app.ui.FormRequest;
import app.ui.LineAdapter;
import app.ui.LineDataService;
import app.ui.LineListLoadCallback;
import app.ui.LineListRefreshListener;
import app.ui.LineListResponseHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.model.BusBaseBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class LineListFragment extends BaseFragment {
    private PullToRefreshListView listView;
    private ArrayList<BusBaseBean> busList;
    private LineAdapter adapter;
    /**
     * Holds the page last requested; it is 1 after any fresh load.
     */
    int page;
    /**
     * Set false when a page request is sent; only markIdle sets it true again.
     */
    private boolean idle = true;

    public static PullToRefreshListView getListView(LineListFragment fragment) {
        return fragment.listView;
    }

    public static LineAdapter getAdapter(LineListFragment fragment) {
        return fragment.adapter;
    }

    public static boolean isIdle(LineListFragment fragment) {
        return fragment.idle;
    }

    public static void markIdle(LineListFragment fragment) {
        fragment.idle = true;
    }

    /**
     * Stores the given raw ArrayList reference directly as the list.
     */
    public static void setBusList(LineListFragment fragment,
            ArrayList busList) {
        fragment.busList = busList;
    }

    public static ArrayList getBusList(LineListFragment fragment) {
        return fragment.busList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.linelist_layout, container, false);
        listView = (PullToRefreshListView) findView(R.id.linelistview);
        // BOTH enables the pull-down and pull-up gestures, and both go to LineListRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new LineListRefreshListener(this));
        adapter = new LineAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.showHeader(true);
        // A null tag never equals loadMoreTag, so creating the view always loads page 1.
        loadPage((String) null);
        return rootView;
    }

    public static void loadPage(LineListFragment fragment, String loadTag) {
        fragment.loadPage(loadTag);
    }

    /**
     * A tag equal to loadMoreTag moves to the next page; any other tag, including null, restarts
     * at page 1. After a fresh load and two load-more calls, page is 3, and the signature keys
     * "page3" and "per_page10" match the query ?page=3&per_page=10.
     */
    private void loadPage(String loadTag) {
        if (loadMoreTag.equals(loadTag))
            ++page;
        else
            page = 1;
        idle = false;
        LineDataService dataService = LineDataService.SingletonHolder
                .getInstance();
        FragmentActivity ctx = getActivity();
        LineListLoadCallback callback = new LineListLoadCallback(this, loadTag);
        String[] keys = new String[] { "page" + page, "per_page10" };
        String url = new StringBuilder(String.valueOf(ApiConfig.lineListUrl)).append("?page=")
                .append(page).append("&per_page=10").toString();
        FormRequest request = new FormRequest(ctx);
        FormRequest.postWithSignature(keys, url, new LineListResponseHandler(
                dataService, callback));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 1000:
                // 这个操作并不会触发加载更多，只是刷新
                loadPage((String) null);
                break;

            default:
                break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
