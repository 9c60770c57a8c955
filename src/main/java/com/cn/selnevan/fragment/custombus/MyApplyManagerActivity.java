/*
 * Shows the current user's manager-application records as a paged pull-to-refresh list. initView
 * finds the title, list and empty view. initData turns on two-way pulling with a refresh listener,
 * and initListener attaches the adapter and loads page 1. Every load goes through loadPage, which
 * picks the page, clears canLoadMore and posts a signed request. The static accessors let code
 * outside the class read and change the list, adapter, empty view, data and load-more flag.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.FormRequest;
import app.ui.ApiUrls;
import app.ui.LineDataService;
import app.ui.LineListV2Callback;
import app.ui.MyApplyManagerLoadCallback;
import app.ui.MyApplyManagerRefreshListener;
import app.ui.MyApplyStatusAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.model.BusBaseBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 *  我的申请记录
 */
public class MyApplyManagerActivity extends BaseActivity {

    private MyApplyStatusAdapter adapter;
    /**
     * Cleared whenever loadPage sends a request; in this class only enableLoadMore sets it back to
     * true.
     */
    private boolean canLoadMore = true;
    private View emptyView;
    private PullToRefreshListView listView;
    private ArrayList<BusBaseBean> busList;
    /**
     * One-based page number that loadPage either resets to 1 or advances by one.
     */
    int pageCount ;

    public static PullToRefreshListView getListView(MyApplyManagerActivity activity) {
        return activity.listView;
    }

    public static MyApplyStatusAdapter getAdapter(MyApplyManagerActivity activity) {
        return activity.adapter;
    }

    public static View getEmptyView(MyApplyManagerActivity activity) {
        return activity.emptyView;
    }

    public static boolean isLoadMoreEnabled(MyApplyManagerActivity activity) {
        return activity.canLoadMore;
    }

    public static void enableLoadMore(MyApplyManagerActivity activity) {
        activity.canLoadMore = true;
    }

    public static void setBusList(MyApplyManagerActivity activity, ArrayList busList) {
        activity.busList = busList;
    }

    public static ArrayList getBusList(MyApplyManagerActivity activity) {
        return activity.busList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate call, so it is already in place for any setup
        // that call starts.
        setContentView(R.layout.myapplyline_layout);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected final void initView() {
        TextView tv = findView(R.id.content_title_textview);
        tv.setText(R.string.apply_manager_history);
        listView = findView(R.id.myapplyline_listview);
        emptyView = findView(R.id.empty_tv);
    }

    @Override
    protected final void initData() {
        // BOTH enables pulling at the start and at the end of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new MyApplyManagerRefreshListener(this));
    }

    @Override
    protected final void initListener() {
        adapter = new MyApplyStatusAdapter(this);
        listView.setAdapter(adapter);
        // A null tag never equals loadMoreTag, so this first load starts at page 1.
        showLoading(true);
        loadPage(null);
    }

    public static void requestPage(MyApplyManagerActivity activity, final String fromWhere) {
        activity.loadPage(fromWhere);
    }


    private void loadPage(final String fromWhere) {
        // loading more goes to the next page, anything else starts over
        if(loadMoreTag.equals(fromWhere)){
            pageCount ++;
        } else{
            pageCount = 1;
        }

        canLoadMore = false;

        // Each signing entry is a name and value run together with no separator. For page 2 that
        // gives "page2" and "per_page10", plus the user id entry.
        String[] str = new String[]{"page" + pageCount, "per_page"+10 , MyApplication.appendUserId("user_id")};
        // The same values go into the query string, e.g. ?page=2&per_page=10 followed by the user
        // parameter; the page size is fixed at 10.
        String url = ApiUrls.MY_APPLY_MANAGER_URL + "?page=" + pageCount + "&per_page="+10  + MyApplication.getUserParam("user_id");
        // The reply passes through LineListV2Callback with the shared LineDataService instance,
        // then to a load callback that is given this activity and fromWhere.
        new FormRequest(this).postWithSignature(str, url, new LineListV2Callback(LineDataService.SingletonHolder.getInstance(),
                new MyApplyManagerLoadCallback(this, fromWhere)));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v); 
    }


}
