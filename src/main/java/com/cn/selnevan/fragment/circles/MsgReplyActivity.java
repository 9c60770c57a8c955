/*
 * Shows a pull-to-refresh list with no title of its own, loaded page by page through
 * BusApiClient.loadUserPosts with type 0. initView finds the list and empty view. initData allows
 * pulling at both ends with a MsgReplyRefreshListener. initListener attaches a CircleReplyAdapter
 * and requests page 1. Responses are handed to a MsgReplyLoadListener built with this activity and
 * the key. Static accessors give outside code holding the activity its list, adapter, empty view,
 * data list and reload flag.
 */
package com.cn.selnevan.fragment.circles;

import app.ui.BusApiClient;
import app.ui.CircleReplyAdapter;
import app.ui.MsgReplyLoadListener;
import app.ui.MsgReplyRefreshListener;

import android.os.Bundle;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.model.BusBaseBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class MsgReplyActivity extends BaseActivity {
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
		// setContentView comes before super.onCreate so the views exist for findView.
		setContentView(R.layout.msgreply_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		listView = (PullToRefreshListView) findView(R.id.msgreply_listview);
		emptyView = findView(R.id.empty_textview);
	}

	@Override
	protected final void initData() {
		// Mode.BOTH enables refreshing from the top and from the bottom. listView must already be
		// set by initView.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new MsgReplyRefreshListener(this));
	}

	@Override
	protected final void initListener() {
		adapter = new CircleReplyAdapter(this);
		// replyType 0 equals the type that loadPage passes to loadUserPosts.
		adapter.replyType = 0;
		listView.setAdapter(adapter);

		showLoading(true);
		// A null key makes the first load start at page 1.
		loadPage((String) null);

	}

	@Override
	public void onClick(View v) {
		// Only reports the click to NBSEventTrace.
		NBSEventTrace.onClickEvent(v);
	}

	/**
	 * 加载页面
	 * 
	 * @param lastKey
	 */
	public static void loadPage(MsgReplyActivity context, String lastKey) {
		// Static access to the private loadPage for code holding the activity.
		context.loadPage(lastKey);
	}

	/**
	 * 加载页面
	 * 
	 * @param lastKey
	 */
	private void loadPage(String lastKey) {
		// Against the inherited lastKey, the same key advances one page and any other key resets
		// to page 1. For example, page 1 with a matching key becomes 2.
		if (this.lastKey.equals(lastKey))
			page++;
		else
			page = 1;

		// needReload stays false after each request until setNeedReload sets it.
		needReload = false;
		BusApiClient.SingletonHolder.getInstance().loadUserPosts(this, 0, page,
				new MsgReplyLoadListener(this, lastKey));
	}

	public static boolean isNeedReload(MsgReplyActivity context) {
		return context.needReload;
	}

	public static void setNeedReload(MsgReplyActivity context) {
		context.needReload = true;
	}

	public static View getEmptyView(MsgReplyActivity context) {
		return context.emptyView;
	}

	public static PullToRefreshListView getListView(MsgReplyActivity context) {
		return context.listView;
	}

	public static CircleReplyAdapter getAdapter(MsgReplyActivity context) {
		return context.adapter;
	}

	public static void setDataList(MsgReplyActivity context, ArrayList list) {
		context.dataList = list;
	}

	public static ArrayList getDataList(MsgReplyActivity context) {
		return context.dataList;
	}
}
