/*
 * Lists the lines the current user has signed up for, ten per page, in a pull-to-refresh list that
 * pulls both ways, with an empty-state view exposed to outside code. The paging mirrors
 * LineListFragment, but the user id is added to both the signature keys and the query. initData
 * sets the adapter and shows the loading state, and the request itself comes from onResume, so the
 * list restarts at page 1 each time the activity returns to the front.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.ApiConfig;
import app.ui.FormRequest;
import app.ui.LineDataService;
import app.ui.CustomLineListCallback;
import app.ui.MyApplyLineAdapter;
import app.ui.MyApplyLineLoadCallback;
import app.ui.MyApplyLineRefreshListener;

import android.os.Bundle;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.model.BusBaseBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class MyApplyLineActivity extends BaseActivity {
    private PullToRefreshListView listView;
    private MyApplyLineAdapter adapter;
    /**
     * Holds the page last requested; a fresh load resets it to 1.
     */
    int page;
    private View emptyView; // 没有定制线路时显示给用户提示的控件
    private ArrayList<BusBaseBean> appliedLines;
    /**
     * Set false when a page request is sent; only markIdle sets it true again.
     */
    private boolean idle = true;

    public static View getEmptyView(MyApplyLineActivity act) {
        return act.emptyView;
    }

    public static PullToRefreshListView getListView(MyApplyLineActivity act) {
        return act.listView;
    }

    public static MyApplyLineAdapter getAdapter(MyApplyLineActivity act) {
        return act.adapter;
    }

    public static boolean isIdle(MyApplyLineActivity act) {
        return act.idle;
    }

    public static void markIdle(MyApplyLineActivity act) {
        act.idle = true;
    }

    /**
     * Stores the given raw ArrayList reference directly.
     */
    public static void setAppliedLines(MyApplyLineActivity act,
            ArrayList appliedLines) {
        act.appliedLines = appliedLines;
    }

    public static ArrayList getAppliedLines(MyApplyLineActivity act) {
        return act.appliedLines;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.myapplyline_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        listView = (PullToRefreshListView) findView(R.id.myapplyline_listview);
        emptyView = findView(R.id.empty_tv);
    }

    @Override
    protected final void initData() {
        adapter = new MyApplyLineAdapter(this);
        listView.setAdapter(adapter);
        // The loading state is shown here, but the first request waits for onResume.
        setLoading(true);
    }

    @Override
    protected final void initListener() {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new MyApplyLineRefreshListener(this));
    }

    public static void loadPage(MyApplyLineActivity act, String loadTag) {
        act.loadPage(loadTag);
    }

    /**
     * A tag equal to loadMoreTag moves to the next page; any other tag restarts at 1. With page 2,
     * the keys are "page2", "per_page10" and the user id key, and the query carries the same page,
     * page size and user parameter.
     */
    private void loadPage(String loadTag) {
        if (loadMoreTag.equals(loadTag))
            ++page;
        else
            page = 1;
        idle = false;
        LineDataService dataService = LineDataService.SingletonHolder
                .getInstance();
        MyApplyLineLoadCallback callback = new MyApplyLineLoadCallback(this,
                loadTag);
        // 认证参数
        String[] keys = new String[] { "page" + page, "per_page10",
                MyApplication.appendUserId("user_id") };
        String url = new StringBuilder(String.valueOf(ApiConfig.myApplyLinesUrl))
                .append("?page=").append(page).append("&per_page=10")
                .append(MyApplication.getUserParam("user_id")).toString();
        FormRequest request = new FormRequest(this);
        FormRequest.postWithSignature(keys, url, new CustomLineListCallback(
                dataService, callback));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

    @Override
    protected void onResume() {
        // Each resume loads page 1 with a null tag, so pages added by pull-up are requested afresh
        // from the first one.
        super.onResume();
        // 第一次加载会调用一次，但是第一次显示的时候还不需要加载更多
        loadPage((String) null);
    }
}
