package com.cn.selnevan.fragment.circles.fragment;

import app.ui.BusApiClient;
import app.ui.CircleDynamicAdapter;
import app.ui.CircleLoadCallback;
import app.ui.CircleRefreshListener;
import app.ui.CircleScrollListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.model.BusBaseBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * A list of circle posts, 10 a page (BusApiClient.loadPosts): the posts of one topic when built
 * with the topic's name, otherwise the category the circle main screen picks (0 recommended,
 * 1 newest, 2 followed). Pulling down reloads the first page; pulling up or scrolling to the end
 * appends the next one (LOAD_MORE_MODE).
 */
public class CircleFragment extends BaseFragment {
	/** The last page received; the scroll listener stops when it is empty. */
	public ArrayList<BusBaseBean> dataList;
	private ArrayList<BusBaseBean> dynamicList;
	private PullToRefreshListView listView;
	private CircleDynamicAdapter adapter;
	private String topic;
	private int category;
	private boolean idle = true;
	private boolean noMore;
	private long lastRefreshTime;

	public CircleFragment() {
		this(null);
	}

	public CircleFragment(String topic) {
		this.topic = topic;
		this.category = topic == null ? 0 : 4;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.circle_content_layout, null);
		listView = (PullToRefreshListView) view.findViewById(R.id.circle_listview);
		adapter = new CircleDynamicAdapter(getActivity());
		adapter.items = dynamicList;
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new CircleRefreshListener(this));
		listView.getRefreshableView().setOnScrollListener(new CircleScrollListener(this));
		if (dynamicList == null) {
			showLoading(true);
			loadPage(PullToRefreshBase.Mode.PULL_FROM_START.toString(), true);
		}
		return view;
	}

	/** Shows another category of the main screen from its first page. */
	public final void setCategory(int category) {
		if (this.category != category && idle) {
			this.category = category;
			dynamicList = null;
			if (adapter != null) {
				adapter.items = null;
				adapter.loading = true;
				adapter.notifyDataSetChanged();
				showLoading(true);
				loadPage(PullToRefreshBase.Mode.PULL_FROM_START.toString(), true);
			}
		}
	}

	/**
	 * Loads the first page, or with LOAD_MORE_MODE the page after those shown. refreshFromTop
	 * scrolls back to the first post when the page arrives.
	 */
	public final void loadPage(String mode, boolean refreshFromTop) {
		idle = false;
		int page = 1;
		if (LOAD_MORE_MODE.equals(mode) && dynamicList != null) {
			page = dynamicList.size() / 10 + 1;
		}
		String userId = MyApplication.userCenter == null ? "" : MyApplication.userCenter.phone;
		BusApiClient.SingletonHolder.getInstance().loadPosts(getActivity(), userId, category, page, topic,
				new CircleLoadCallback(this, mode, refreshFromTop));
	}

	public static void setLastRefreshTime(CircleFragment fragment, long time) {
		fragment.lastRefreshTime = time;
	}

	/** A page shorter than 10 posts is the last one. */
	public static void setNoMore(CircleFragment fragment) {
		fragment.noMore = fragment.dataList == null || fragment.dataList.size() < 10;
	}

	public static boolean hasMore(CircleFragment fragment) {
		return !fragment.noMore;
	}

	public static PullToRefreshListView getListView(CircleFragment fragment) {
		return fragment.listView;
	}

	public static ArrayList<BusBaseBean> getDynamicList(CircleFragment fragment) {
		return fragment.dynamicList;
	}

	public static void setDynamicList(CircleFragment fragment, ArrayList<BusBaseBean> list) {
		fragment.dynamicList = list;
	}

	public static CircleDynamicAdapter getAdapter(CircleFragment fragment) {
		return fragment.adapter;
	}

	public static void setIdle(CircleFragment fragment) {
		fragment.idle = true;
	}

	public static boolean isIdle(CircleFragment fragment) {
		return fragment.idle;
	}
}
