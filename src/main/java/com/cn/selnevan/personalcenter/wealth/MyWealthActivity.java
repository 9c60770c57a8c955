/*
 * Shows the user's points or coins in two tabs: a paged flow log and a ranking, each in its own
 * pull-to-refresh list, with one visible at a time. rankMode chooses which log endpoint is called
 * and is pushed into both adapters. Tapping the rank label flips the mode and reloads both lists.
 * Log pages are fetched over HTTP through WealthListHandler and WealthDataCallback, while the
 * ranking comes from IntegralRangeTask. Those external classes read and write this activity's
 * lists, counts and views through the public static accessors.
 */
package com.cn.selnevan.personalcenter.wealth;

import app.ui.ApiClient;
import app.ui.WealthListHandler;
import app.ui.IntegralRangeAdapter;
import app.ui.WealthFlowAdapter;
import app.ui.MyWealthRefreshListener;
import app.ui.MyWealthLoadMoreListener;
import app.ui.WealthDataCallback;
import app.ui.IntegralRangeTask;
import app.ui.ApiEndpoints;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.view.ShapeLinearlayout;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.model.IntegralRangeBean;
import com.cn.selnevan.model.WealthBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

/**
 * Suppresses lint API-level warnings for the whole class.
 */
@SuppressLint("NewApi")
/**
 * 我的财富
 *
 */
public class MyWealthActivity extends BaseActivity{
	
	private StatelistLinearlayout backLayout;
	private TextView rankTab;
	private ShapeLinearlayout buttonLayout;
	private TextView integralFlowTab;
	private TextView integralRangeTab;
	
	//我的积分列表
	private PullToRefreshListView flowListView;
	private WealthFlowAdapter flowAdapter;
	private List<WealthBean> flowList;
	private int flowCount;
	
	//积分排行列表
	private PullToRefreshListView rangeListView;
	private IntegralRangeAdapter rangeAdapter;
	private List<IntegralRangeBean> rangeList;// 列表数据
	private int rangeCount;
	
	//模式,0:积分，1：金币
	private int rankMode = 0;
	
	/**
	 * Used only by loadLogPage; loading the ranking neither reads nor changes it.
	 */
	private int page = 1;// 页码
	
	// 以下静态方法供外部的刷新监听、回调和任务类访问
	public static PullToRefreshListView getFlowListView(MyWealthActivity activity) {
		return activity.flowListView;
	}

	public static PullToRefreshListView getRangeListView(MyWealthActivity activity) {
		return activity.rangeListView;
	}

	public static WealthFlowAdapter getFlowAdapter(MyWealthActivity activity) {
		return activity.flowAdapter;
	}

	public static IntegralRangeAdapter getRangeAdapter(MyWealthActivity activity) {
		return activity.rangeAdapter;
	}

	public static int getRankMode(MyWealthActivity activity) {
		return activity.rankMode;
	}

	public static void setFlowList(MyWealthActivity activity, List list) {
		activity.flowList = list;
	}

	public static List getFlowList(MyWealthActivity activity) {
		return activity.flowList;
	}

	public static void requestLogPage(MyWealthActivity activity, String type) {
		activity.loadLogPage(type);
	}

	public static void setRangeList(MyWealthActivity activity, List list) {
		activity.rangeList = list;
	}

	public static List getRangeList(MyWealthActivity activity) {
		return activity.rangeList;
	}

	public static void setFlowCount(MyWealthActivity activity, int count) {
		activity.flowCount = count;
	}

	public static int getFlowCount(MyWealthActivity activity) {
		return activity.flowCount;
	}

	public static void setRangeCount(MyWealthActivity activity, int count) {
		activity.rangeCount = count;
	}

	public static int getRangeCount(MyWealthActivity activity) {
		return activity.rangeCount;
	}

	public static void requestRangeData(MyWealthActivity activity, String type) {
		activity.loadRangeData(type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is in place before the base onCreate runs, ahead of any findView lookups in
		// initViews.
		setContentView(R.layout.mywealth_layout);
		super.onCreate(savedInstanceState);
	}
	

	@Override
	protected final void initViews() {
		rankTab = (TextView)findView(R.id.rank_tv);
		buttonLayout = (ShapeLinearlayout)findView(R.id.button_layout);
		integralFlowTab = (TextView)findView(R.id.integralflow_textview);
		integralRangeTab = (TextView)findView(R.id.integralrange_textview);
		flowListView = (PullToRefreshListView)findView(R.id.integralflow_listview);
		rangeListView = (PullToRefreshListView)findView(R.id.integralrange_listview);
		// A zero height together with a null divider removes the row separators from both lists.
		flowListView.getRefreshableView().setDividerHeight(0);
		flowListView.getRefreshableView().setDivider(null);
		rangeListView.getRefreshableView().setDividerHeight(0);
		rangeListView.getRefreshableView().setDivider(null);
		backLayout = (StatelistLinearlayout)findView(R.id.back_layout);
	}
	
	@Override
	protected final void initListeners() {
		rankTab.setOnClickListener(this);
		backLayout
		.setNormalShape(Color.TRANSPARENT, 0.0f, 0,
				Color.TRANSPARENT)
		.setPressedShape(getColorById(R.color.green_1),
				0.0f, 0, Color.TRANSPARENT).applyStateList();
		backLayout.setOnClickListener(this);
		buttonLayout.applyShape(Color.WHITE, 8f, 2, getColorById(R.color.blue_6));
		integralFlowTab.setOnClickListener(this);
		integralRangeTab.setOnClickListener(this);
		flowListView.setMode(PullToRefreshBase.Mode.BOTH);
		rangeListView.setMode(PullToRefreshBase.Mode.BOTH);
		// Each list has its own listener class, and both are given this activity.
		flowListView.setOnRefreshListener(new MyWealthRefreshListener(this));
		rangeListView.setOnRefreshListener(new MyWealthLoadMoreListener(this));
	}
	
	@Override
	protected final void initData() {
		// The flow tab is highlighted and the ranking list is hidden below, so the screen opens on
		// the log.
		selectTab(R.id.integralflow_textview);
		
		flowAdapter = new WealthFlowAdapter(this);
		flowAdapter.valueMode = rankMode;
		flowListView.setAdapter(flowAdapter);
		rangeAdapter = new IntegralRangeAdapter(this);
		rangeListView.setAdapter(rangeAdapter);
		rangeListView.setVisibility(View.GONE);
		// 加载第一页流水
		showLoading(true);
		// Only the log loads at start. The ranking loads later, when its tab opens with an empty
		// list or when the mode flips.
		loadLogPage(null);
	}
	
	/**
	 * 加载日志列表数据
	 * @param type
	 */
	private void loadLogPage(final String type) {
		// A null type or any other value resets to page 1; only loadMoreType moves forward.
		if (loadMoreType.equals(type)) {// 加载更多
			page++;
		} else {
			page = 1;
		}
		ApiClient userApi = ApiClient.Holder.getInstance();
		int requestPage = page;
		int mode = rankMode;
		WealthDataCallback callback = new WealthDataCallback(this, type);
		String url = null;
		// Mode 0 uses the score-log endpoint and mode 1 the gold-log endpoint. Each appends a hash
		// of the phone with its own method key.
		switch (mode) {
		case 0:
			url = ApiEndpoints.scoreLogUrl
					+ MyApplication.hashPairWithKey(
							MyApplication.userCenter.phone, "getScoreLog");
			break;

		case 1:
			url = ApiEndpoints.goldLogUrl
					+ MyApplication.hashPairWithKey(
							MyApplication.userCenter.phone, "getGoldLog");
			break;

		default:
			break;
		}
		// For page 2 the URL ends with "&page=2&count=10", so each request asks for ten entries.
		url += MyApplication.getUserParam("mid") + "&page=" + requestPage
				+ "&count=10";
		ApiClient httpClient = new ApiClient(this);
		// The request goes out on a new ApiClient bound to this activity, while the handler wraps
		// the callback with the shared singleton client.
		httpClient.getWithUserAgent(url, null, new WealthListHandler(userApi,
				callback));
	}

	/**
	 * 加载排行榜数据
	 * @param type
	 */
	private void loadRangeData(String type) {
		IntegralRangeTask rangeTask = new IntegralRangeTask(this, type);
		// The task receives a single empty-string argument.
		String[] params = {""};
		// An AsyncTask is started through the instrumentation helper so it can be traced;
		// otherwise the task's own execute is called.
		if (!(rangeTask instanceof AsyncTask)) {
			rangeTask.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) rangeTask, params);
		}
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
			
		case R.id.rank_tv:
			// The label shows the mode the next tap switches to. From mode 0, a tap sets mode 1,
			// the tabs read coin flow and coin ranking, and this label reads points.
			if (rankMode == 0) {
				rankTab.setText("积分");
				integralFlowTab.setText("金币流水");
				integralRangeTab.setText("金币排行");
				rankMode = 1;
			} else {
				rankTab.setText("金币");
				integralFlowTab.setText("积分流水");
				integralRangeTab.setText("积分排行");
				rankMode = 0;
			}
			// Both adapters get the new mode before the reloads, so rows are drawn for the right
			// currency.
			flowAdapter.valueMode = rankMode;
			rangeAdapter.sortType=rankMode;
			// 分类加载列表
			showLoading(true);
			// Both lists reload from the start whichever tab is visible, under a single loading
			// indicator.
			loadLogPage(null);
			loadRangeData(null);
			break;
		case R.id.integralflow_textview:
			selectTab(v.getId());
			//刷新列表
			flowAdapter.valueMode = rankMode;
			updateTabContent(R.id.integralflow_textview);
			break;
		case R.id.integralrange_textview:
			selectTab(v.getId());
			//刷新列表
			rangeAdapter.sortType=rankMode;
			updateTabContent(R.id.integralrange_textview);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 切换选中标签的文字与背景颜色
	 * @param layoutId
	 */
	private void selectTab(int layoutId) {

		// The selected tab gets white text on blue_6 and the other tab the reverse; this only
		// works for the two tab ids.
		integralFlowTab.setTextColor(layoutId == R.id.integralflow_textview ? Color.WHITE
				: getColorById(R.color.blue_6));
		integralFlowTab.setBackgroundColor(layoutId == R.id.integralflow_textview ? getColorById(R.color.blue_6)
				: Color.WHITE);

		integralRangeTab.setTextColor(layoutId == R.id.integralrange_textview ? Color.WHITE
				: getColorById(R.color.blue_6));
		integralRangeTab.setBackgroundColor(layoutId == R.id.integralrange_textview ? getColorById(R.color.blue_6)
				: Color.WHITE);
		
	}
	
	/**
	 * 更新tab显示
	 */
	private void updateTabContent(int layoutId) {

		// For either tab id exactly one list is visible; any other id hides both.
		flowListView.setVisibility(layoutId == R.id.integralflow_textview ? View.VISIBLE: View.GONE);
		rangeListView.setVisibility(layoutId == R.id.integralrange_textview ? View.VISIBLE: View.GONE);

		if (layoutId == R.id.integralflow_textview) {
			// Called on every switch to the log tab, even when no reload follows.
			flowAdapter.resetDates();
			// Reloads only when nothing has been loaded yet. Coming back to a tab that already has
			// rows keeps them and keeps the current page counter.
			if (flowList == null || flowList.isEmpty()) {
				showLoading(true);
				loadLogPage(null);
			}
		} else if (layoutId == R.id.integralrange_textview) {
			// The ranking is refetched only when its list is null or empty; otherwise the cached
			// rows stay.
			if (rangeList == null || rangeList.isEmpty()) {
				showLoading(true);
				loadRangeData(null);
			}
		}
	}

}
