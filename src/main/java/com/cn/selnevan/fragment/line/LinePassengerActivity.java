/*
 * Lists the riders of one bus on one line. initListener reads the line_id, lineName and bus_id
 * extras, titles the screen, attaches a PassengerAdapter and requests riders through
 * BusLineApi.loadRiders with a LinePassengerDataCallback. Pull-to-refresh goes through
 * LinePassengerRefreshListener, and the static getters and the loadPassengers bridge let outside
 * objects that hold the activity reach the list, the adapter and the loader.
 */
package com.cn.selnevan.fragment.line;

import app.ui.BusLineApi;
import app.ui.LinePassengerDataCallback;
import app.ui.LinePassengerRefreshListener;
import app.ui.PassengerAdapter;

import android.os.Bundle;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 线路乘客界面
 */
public class LinePassengerActivity extends BaseActivity {

    /**
     * 页面标题
     */
    private TextView titleView;

    /**
     * 乘客列表
     */
    private PullToRefreshListView listView;

    /**
     * 乘客列表适配器
     */
    private PassengerAdapter adapter;

    private String lineId;
    private String lineName;
    private String busId;

    /**
     * Static accessors that give objects holding this activity its list and adapter.
     */
    public static PullToRefreshListView getListView(LinePassengerActivity activity) {
        return activity.listView;
    }

    public static PassengerAdapter getAdapter(LinePassengerActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.linepassenger_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        titleView = (TextView) findView(R.id.content_title_textview);
        listView = (PullToRefreshListView) findView(R.id.linepassenger_listview);
    }

    @Override
    protected final void initData() {
        listView.setOnRefreshListener(new LinePassengerRefreshListener(this));
    }

    @Override
    protected final void initListener() {
        lineId = getIntent().getStringExtra("line_id");
        lineName = getIntent().getStringExtra("lineName");
        busId = getIntent().getStringExtra("bus_id");
        titleView.setText(lineName + " " + getString(R.string.busid) + busId);
        adapter = new PassengerAdapter(this);
        listView.setAdapter(adapter);
        showLoading(true);
        // Called after setAdapter, so the adapter exists before the request is made.
        loadPassengers();
    }

    public static void loadPassengers(LinePassengerActivity activity) {
        activity.loadPassengers();
    }

    private void loadPassengers() {
        BusLineApi busLineApi = BusLineApi.InstanceHolder.getInstance();
        String busId = this.busId;
        String lineId = this.lineId;
        LinePassengerDataCallback callback = new LinePassengerDataCallback(this);
        // Each call issues a fresh request with the same bus and line ids; no paging state is
        // kept.
        busLineApi.loadRiders(this, busId, lineId, callback);
    }
}
