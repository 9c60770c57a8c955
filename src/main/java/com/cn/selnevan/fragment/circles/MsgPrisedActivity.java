/*
 * Shows a pull-to-refresh list titled with R.string.prised and loads it page by page through
 * BusApiClient.loadUserPosts with type 2. initView finds the title, list and empty view. initData
 * enables pulling at both ends with a MsgPrisedRefreshListener. initListener attaches a
 * CircleReplyAdapter and asks for the first page. Each response goes to a MsgPrisedLoadListener
 * that holds this activity and the key. The static accessors expose the list, adapter, empty view,
 * data list and reload flag to code that has the activity.
 */
package com.cn.selnevan.fragment.circles;

import app.ui.BusApiClient;
import app.ui.CircleReplyAdapter;
import app.ui.MsgPrisedLoadListener;
import app.ui.MsgPrisedRefreshListener;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.model.BusBaseBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class MsgPrisedActivity extends BaseActivity {
	/** 标题 */
	private TextView titleView;
	/** 消息列表 */
	private PullToRefreshListView listView;
	/** 适配器 */
	private CircleReplyAdapter adapter;
	/** 页码 */
	private int page = 1;
	/** 数据列表 */
	private ArrayList<BusBaseBean> dataList;
	/** 空白控件 */
	private View emptyView;
	/** 是否刷新 */
	private boolean needReload = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is in place before super.onCreate runs, so the view lookups in initView can
		// find their targets.
		setContentView(R.layout.msgreply_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		titleView = (TextView) this.findView(R.id.content_title_textview);
		titleView.setText(R.string.prised);

		listView = (PullToRefreshListView) findView(R.id.msgreply_listview);
		emptyView = findView(R.id.empty_textview);
	}

	@Override
	protected final void initData() {
		// Both pull gestures, from the top and from the bottom, are routed to the
		// MsgPrisedRefreshListener. This needs listView to have been set in initView.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new MsgPrisedRefreshListener(this));
	}

	@Override
	protected final void initListener() {
		adapter = new CircleReplyAdapter(this);
		// replyType 2 is the same number that loadPage sends to loadUserPosts.
		adapter.replyType = 2;
		listView.setAdapter(adapter);

		showLoading(true);
		// null as the key restarts paging, so the first request is for page 1.
		loadPage((String) null);
	}

	@Override
	public void onClick(View v) {
		// Clicks are only traced through NBSEventTrace; none are acted on here.
		NBSEventTrace.onClickEvent(v);
	}

	/**
	 * 加载页面
	 * 
	 * @param lastKey
	 */
	public static void loadPage(MsgPrisedActivity context, String lastKey) {
		// Static route into the private loadPage for callers that hold the activity.
		context.loadPage(lastKey);
	}

	/**
	 * 加载页面
	 * 
	 * @param lastKey
	 */
	private void loadPage(String lastKey) {
		// Uses the inherited lastKey: a matching key fetches the next page, any other key starts
		// again at page 1. For example, page 3 with a matching key becomes 4, and a different key
		// resets it to 1.
		if (this.lastKey.equals(lastKey))
			page++;
		else
			page = 1;

		// The reload flag drops to false whenever a request is sent; setNeedReload raises it
		// again.
		needReload = false;
		BusApiClient.SingletonHolder.getInstance().loadUserPosts(this, 2, page,
				new MsgPrisedLoadListener(this, lastKey));
	}

	public static boolean isNeedReload(MsgPrisedActivity context) {
		return context.needReload;
	}

	public static void setNeedReload(MsgPrisedActivity context) {
		context.needReload = true;
	}

	public static View getEmptyView(MsgPrisedActivity context) {
		return context.emptyView;
	}

	public static PullToRefreshListView getListView(MsgPrisedActivity context) {
		return context.listView;
	}

	public static CircleReplyAdapter getAdapter(MsgPrisedActivity context) {
		return context.adapter;
	}

	public static void setDataList(MsgPrisedActivity context, ArrayList list) {
		context.dataList = list;
	}

	public static ArrayList getDataList(MsgPrisedActivity context) {
		return context.dataList;
	}
}
