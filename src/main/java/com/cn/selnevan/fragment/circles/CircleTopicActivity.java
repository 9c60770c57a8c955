/*
 * Lets the user pick one topic from a paged, searchable pull-to-refresh list and return it to the
 * caller. loadTopics sends requests ten at a time, keeps the page counter and clears firstLoad.
 * BarsHandler is given the shared BusApiClient and a CircleTopicLoadCallback. The refresh and
 * search listeners receive the activity and can reach its list view, adapter, keyword and topic
 * list through the static accessors.
 */
package com.cn.selnevan.fragment.circles;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.AppUtils;
import app.ui.BarsHandler;
import app.ui.BusApiClient;
import app.ui.CircleTopicLoadCallback;
import app.ui.CircleTopicRefreshListener;
import app.ui.CircleTopicSearchListener;
import app.ui.TopicAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.model.BusBBSBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CircleTopicActivity extends BaseActivity {
	
	private View commitButton;
	private EditText searchEdit;
	private PullToRefreshListView listView;
	private TopicAdapter adapter;
	/**
	 * True until the first request goes out. loadTopics clears it and resetFirstLoad sets it
	 * again.
	 */
	private boolean firstLoad = true;
	private String keyword;
	private int page = 1;
	
	private ArrayList<BusBBSBean> topics;

	public static EditText getSearchEdit(CircleTopicActivity activity) {
		return activity.searchEdit;
	}

	public static PullToRefreshListView getListView(CircleTopicActivity activity) {
		return activity.listView;
	}

	public static TopicAdapter getAdapter(CircleTopicActivity activity) {
		return activity.adapter;
	}

	public static void setKeyword(CircleTopicActivity activity, String keyword) {
		activity.keyword = keyword;
	}

	public static String getKeyword(CircleTopicActivity activity) {
		return activity.keyword;
	}

	public static void setTopics(CircleTopicActivity activity, ArrayList topics) {
		activity.topics = topics;
	}

	public static ArrayList getTopics(CircleTopicActivity activity) {
		return activity.topics;
	}

	public static boolean isFirstLoad(CircleTopicActivity activity) {
		return activity.firstLoad;
	}

	public static void resetFirstLoad(CircleTopicActivity activity) {
		activity.firstLoad = true;
	}
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.setContentView(R.layout.circletopic_layout);
		super.onCreate(paramBundle);
	}

	@Override
	protected final void initViews() {
		commitButton = findView(R.id.commit_tv);
		searchEdit = (EditText) findView(R.id.search_edittext);
		listView = (PullToRefreshListView) findView(R.id.topic_listview);
	}

	@Override
	protected final void initListeners() {
		commitButton.setOnClickListener(this);
		// Both pull directions are enabled, and each reports to CircleTopicRefreshListener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new CircleTopicRefreshListener(this));
		searchEdit.setOnEditorActionListener(new CircleTopicSearchListener(this));
	}

	@Override
	protected final void initData() {
		adapter = new TopicAdapter(this);
		listView.setAdapter(adapter);
		showLoading(true);
		// Null refreshing resets the page to 1, and a null keyword requests the unfiltered topic
		// list.
		loadTopics(null, null);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.commit_tv:
			// Nothing happens until a topic is selected. Then the topic is returned under the
			// "topic" extra and the screen closes.
			if (adapter != null && adapter.selectedTopic != null) {
				setResult(Activity.RESULT_OK, new Intent().putExtra("topic", adapter.selectedTopic));
				onBackPressed();
			}
			break;

		default:
			break;
		}
		
	}

	public static void loadTopics(CircleTopicActivity activity, String refreshing, String keyword) {
		activity.loadTopics(refreshing, keyword);
	}

	private void loadTopics(String refreshing, String keyword) {
		// A load-more step increments page, and any other value, including null, restarts at 1. A
		// refresh followed by two load-mores requests pages 1, 2 and 3.
		if (loadMoreMode.equals(refreshing)) {
			page++;
		} else {
			page = 1;
		}
		firstLoad = false;
		BusApiClient circleApi = BusApiClient.SingletonHolder.getInstance();
		int tmpIndex = page;
		CircleTopicLoadCallback tmpLoadCallback = new CircleTopicLoadCallback(this, refreshing);
		// A null or blank keyword uses weiBaUrl. Otherwise searchWeiBaUrl plus "&keyword=" with
		// the keyword URL-encoded as UTF-8. Both get "&count=10&page=N", e.g.
		// "&count=10&page=1" on refresh.
		new ApiClient(this).getWithUserAgent(
				new StringBuilder(String.valueOf(
						keyword == null || "".equals(keyword.trim()) ? ApiEndpoints.weiBaUrl
								: new StringBuilder(String.valueOf(ApiEndpoints.searchWeiBaUrl))
										.append("&keyword=")
										.append(AppUtils.urlEncode(keyword))
										.toString())).append("&count=10&page=")
						.append(tmpIndex).toString(), null,
				new BarsHandler(circleApi, tmpLoadCallback));
	}
	
}
