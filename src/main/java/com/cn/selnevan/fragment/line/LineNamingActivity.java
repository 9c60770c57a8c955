/*
 * Shows who currently holds the naming of a bus on a line, with a paged history of earlier holders
 * and a button to take the naming. initView must run before initData and initListener, because
 * both use the views it looks up. initListener then reads the lineName, bus_id and data extras,
 * fills the list header and requests page 1. loadHistory builds the history request and hands the
 * response to a LineNamingDataCallback, and the static accessors give outside objects the
 * activity's private fields. A successful result from RobLineActivity (request 3003) shows the
 * current user as holder, reloads the history and makes the back press report RESULT_OK.
 */
package com.cn.selnevan.fragment.line;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.AppUtils;
import app.ui.BusLineApi;
import app.ui.LineNamingDataCallback;
import app.ui.LineNamingRefreshListener;
import app.ui.LineNamingUserClickListener;
import app.ui.RobInfoAdapter;
import app.ui.RobInfoListHandler;
import app.ui.ScreenUtils;
import app.ui.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 线路抢压界面
 */
public class LineNamingActivity extends BaseActivity {

    /**
     * 页面标题
     */
    private TextView titleView;

    /**
     * 抢单按钮
     */
    private ImageView robButton;

    /**
     * 用户头像
     */
    private ImageView userAvatar;

    /**
     * 用户呢称
     */
    private TextView usernameView;

    /**
     * 用户年龄
     */
    private TextView ageView;

    /**
     * 留言
     */
    private TextView signView;

    /**
     * 抢压时长
     */
    private TextView namingTimeTextView;

    /**
     * 无抢压历史布局
     */
    private View noHistoryLayout;

    /**
     * 抢单历史列表
     */
    private PullToRefreshListView listView;

    /**
     * 抢单数据适配器
     */
    private RobInfoAdapter adapter;

    /**
     * 是否空闲（发起请求时置为false）
     */
    private boolean initialLoad = true;

    /**
     * 抢压历史页码
     */
    private int page = 1;

    /**
     * Found in the activity layout rather than in the list header; it is made visible together
     * with namingTimeTextView only when a holder is shown.
     */
    private TextView namingTimeView;

    /**
     * 线路名称
     */
    private String lineName;

    /**
     * 车辆编号
     */
    private String busId;

    /**
     * Current holder, passed in as the "data" extra; null means nobody holds the line, which
     * leaves the rob button visible.
     */
    private LineRobInfo robInfo;
    /**
     * In this file it is read and written only through setRobInfos and getRobInfos.
     */
    private ArrayList<LineRobInfo> robInfos;

    /**
     * 操作结果是否改变
     */
    private boolean resultChanged;

    /**
     * Static accessors that expose private fields to code outside the class that holds a reference
     * to this activity; resetInitialLoad sets the flag back to true.
     */
    public static View getNoHistoryLayout(LineNamingActivity activity) {
        return activity.noHistoryLayout;
    }

    public static PullToRefreshListView getListView(LineNamingActivity activity) {
        return activity.listView;
    }

    public static RobInfoAdapter getAdapter(LineNamingActivity activity) {
        return activity.adapter;
    }

    public static boolean isInitialLoad(LineNamingActivity activity) {
        return activity.initialLoad;
    }

    public static void resetInitialLoad(LineNamingActivity activity) {
        activity.initialLoad = true;
    }

    public static void setRobInfos(LineNamingActivity activity, ArrayList robInfos) {
        activity.robInfos = robInfos;
    }

    public static ArrayList getRobInfos(LineNamingActivity activity) {
        return activity.robInfos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for anything the base
        // class does during creation.
        setContentView(R.layout.linemain_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        titleView = (TextView) findView(R.id.content_title_textview);
        listView = (PullToRefreshListView) findView(R.id.linepost_listview);
        // The profile area is a list header, so it scrolls with the history rows; every lookup on
        // headView must come after this inflate.
        View headView = LayoutInflater.from(this).inflate(R.layout.linenaming_head_item, null);
        listView.getRefreshableView().addHeaderView(headView);
        robButton = (ImageView) headView.findViewById(R.id.rob_btn);
        userAvatar = (ImageView) headView.findViewById(R.id.user_imagview);
        usernameView = (TextView) headView.findViewById(R.id.username_tv);
        ageView = (TextView) headView.findViewById(R.id.age_tv);
        signView = (TextView) headView.findViewById(R.id.sign_tv);
        namingTimeView = (TextView) findView(R.id.namingtime);
        namingTimeTextView = (TextView) headView.findViewById(R.id.namingtime_tv);
        noHistoryLayout = headView.findViewById(R.id.nohistory_layout);
    }

    @Override
    protected final void initData() {
        robButton.setOnClickListener(this);
        // BOTH enables the pull-down and pull-up gestures, and LineNamingRefreshListener handles
        // each of them.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new LineNamingRefreshListener(this));
    }

    @Override
    protected final void initListener() {
        lineName = getIntent().getStringExtra("lineName");
        busId = getIntent().getStringExtra("bus_id");
        robInfo = (LineRobInfo) getIntent().getSerializableExtra("data");
        // The header is filled before the adapter exists because it depends only on the intent's
        // record, not on list data.
        showRobInfo(robInfo);
        titleView.setText(lineName + " " + getString(R.string.busid) + busId);
        adapter = new RobInfoAdapter(this);
        listView.setAdapter(adapter);
        showLoading(true);
        // A null state always restarts at page 1.
        loadHistory(null);
    }

    /**
     * 初始化抢压信息
     */
    private void showRobInfo(final LineRobInfo robInfo) {
        // The rob button is shown only when nobody holds the line.
        robButton.setVisibility(robInfo == null ? View.VISIBLE : View.GONE);
        // Only a record with status 0 fills the profile. A null record or any other status returns
        // here, leaving the profile views as they are and letting the signature wrap.
        if (robInfo != null && robInfo.status == 0) {
            signView.setSingleLine(true);
        } else {
            signView.setSingleLine(false);
            return;
        }
        // A valid avatar URL is loaded through the inherited imageLoader; otherwise the bundled
        // default avatar is decoded.
        if (StringUtils.isValid(robInfo.avatar)) {
            imageLoader.displayImage(robInfo.avatar, userAvatar, displayOptions);
        } else {
            userAvatar.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
                    R.drawable.img_deauiltuser_avatar));
        }
        usernameView.setVisibility(View.VISIBLE);
        ageView.setVisibility(View.VISIBLE);
        namingTimeView.setVisibility(View.VISIBLE);
        namingTimeTextView.setVisibility(View.VISIBLE);
        usernameView.setText(robInfo.name);
        // sex 1 picks the male icon, and every other value picks the female one.
        AppUtils.setCompoundDrawable(this, 0, usernameView, robInfo.sex == 1 ? R.drawable.icon_male : R.drawable.icon_female);
        // An empty birth leaves the age blank; otherwise the computed age is followed by the age
        // suffix string.
        ageView.setText(!StringUtils.isValid(robInfo.birth) ? ""
                : AppUtils.getAge(robInfo.birth, null) + getString(R.string.ageold));
        signView.setText(robInfo.signature);
        namingTimeTextView.setText(robInfo.time);
        userAvatar.setOnClickListener(new LineNamingUserClickListener(this, robInfo));
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.rob_btn:
                /**判断段登录状态然后做出相应的跳转，不登录的话到登录页面获取登录，登录的话跳转到抢压页面**/
                if (!ScreenUtils.verboseEnabled) {
                    MyApplication.startLogin(this);
                } else {
                    // The current intent is reused with a new target, so RobLineActivity receives
                    // the same extras; 3003 is the code that onActivityResult matches.
                    startActivityForResult(getIntent().setClass(this, RobLineActivity.class), 3003);
                }
                break;
        }
    }

    /**
     * Static bridge that lets outside objects trigger a load with their own state value.
     */
    public static void loadHistory(LineNamingActivity activity, String state) {
        activity.loadHistory(state);
    }

    /**
     * 加载抢单历史
     *
     * @param state 等于lastKey时加载下一页，否则从第一页重新加载
     */
    private void loadHistory(final String state) {
        // Passing lastKey asks for the next page. Any other value starts again at page 1,
        // including null, because equals returns false for null. Example: on page 3, lastKey gives
        // page 4 and null gives page 1.
        if (lastKey.equals(state)) {
            page++;
        } else {
            page = 1;
        }
        // Marks a request as in flight until resetInitialLoad sets the flag back.
        initialLoad = false;
        BusLineApi busLineApi = BusLineApi.InstanceHolder.getInstance();
        String busId = this.busId;
        // Snapshots the page just chosen, so the URL carries that value.
        int page = this.page;
        LineNamingDataCallback callback = new LineNamingDataCallback(this, state);
        // Ten records are fetched per page. For bus B7 on page 2 the query adds
        // &bus_id=B7&count=10&page=2, followed by the signing pair for getLineHistory.
        String requestUrl = ApiEndpoints.lineHistoryUrl + "&bus_id=" + busId + "&count=10&page=" + page + MyApplication.hashPairWithKey(busId, "getLineHistory");
        new ApiClient(this).getWithUserAgent(requestUrl, null, new RobInfoListHandler(busLineApi, callback));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3003:
                    // A missing "result" extra reads as -1, so only an explicit 0 counts as
                    // success.
                    if (data != null && data.getIntExtra("result", -1) == 0) {
                        // Remembered so that onBackPressed can tell the caller something changed.
                        resultChanged = true;
                        LineRobInfo info = new LineRobInfo();
                        info.avatar = MyApplication.userCenter.address;
                        info.userId = MyApplication.userCenter.userId;
                        info.name = MyApplication.userCenter.nickname;
                        info.sex = MyApplication.userCenter.age;
                        info.birth = MyApplication.userCenter.avatarUrl;
                        info.signature = MyApplication.userCenter.school;
                        if (data != null) {
                            info.time = data.getStringExtra("time");
                        }
                        // Shows the new holder at once, then reloads the history from page 1.
                        showRobInfo(info);
                        loadHistory(null);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBack(final View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // If no rob succeeded during this visit, no result is set and the caller receives the
        // default cancelled result.
        if (resultChanged) {
            setResult(RESULT_OK, new Intent().putExtra("result", 0));
        }
        super.onBackPressed();
    }
}
