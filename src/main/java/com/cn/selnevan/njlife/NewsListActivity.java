/*
 * Shows a pull-to-refresh list for the id passed in the launching intent's "id" extra.
 * initListener must run after initView, because it attaches a new NewsAdapter to the list view
 * that initView finds, shows the loading indicator and starts a GET request. The reply goes
 * through MessageListCallback to a NewsListLoadCallback that holds this activity, and the static
 * getters let such outside classes reach the list view and adapter.
 */
package com.cn.selnevan.njlife;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.FansApi;
import app.ui.MessageListCallback;
import app.ui.NewsAdapter;
import app.ui.NewsListLoadCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class NewsListActivity extends BaseActivity {

	private String newsId;

	private PullToRefreshListView listView;
	private NewsAdapter adapter;

	public static PullToRefreshListView getListView(NewsListActivity act) {
		return act.listView;
	}

	public static NewsAdapter getAdapter(NewsListActivity act) {
		return act.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.newslist_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {

		listView = (PullToRefreshListView) findView(R.id.news_listview);

	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void initListener() {

		Intent intent = getIntent();
		newsId = intent.getStringExtra("id");

		adapter = new NewsAdapter(this);
		listView.setAdapter(adapter);
		showLoading(true);
		String newsId = this.newsId;

		FansApi api = FansApi.Holder.getInstance();
		// The URL is the news-info endpoint, then the value MyApplication.hashPairWithKey computes
		// from the id and the name "getNewsInfo", then the id again as the "id" query parameter.
		String url = ApiEndpoints.newsInfoUrl
				+ MyApplication.hashPairWithKey(newsId, "getNewsInfo")
				+ "&id=" + newsId;
		ApiClient client = new ApiClient(this);
		client.getWithUserAgent(url, null, new MessageListCallback(api,
				new NewsListLoadCallback(this)));

	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);

	}

}
