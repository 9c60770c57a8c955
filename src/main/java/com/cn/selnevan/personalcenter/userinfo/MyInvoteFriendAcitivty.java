/*
 * Shows the current user's invites in a pull-to-refresh list, loaded ten at a time. initListener
 * attaches the adapter, shows loading and fetches page 1. InviteFriendRefreshListener can then ask
 * for a fresh first page or the next page through loadPage. Each reload clears canRequest, which
 * only enableRequest sets back to true. The static accessors hand the list, adapter, empty view
 * and data list to code outside this class.
 */
package com.cn.selnevan.personalcenter.userinfo;

import app.ui.ApiEndpoints;
import app.ui.ApiClient;
import app.ui.ApiUrls2;
import app.ui.InviteFriendAdapter;
import app.ui.InviteFriendCallback;
import app.ui.InviteFriendRefreshListener;
import app.ui.UserListCallback;

import android.os.Bundle;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MyInvoteFriendAcitivty extends BaseActivity {
	private PullToRefreshListView listView;
	private InviteFriendAdapter adapter;
	private View emptyView;
	private ArrayList<UserCenter> dataList;
	/**
	 * Cleared by every reload and restored only through enableRequest, so isCanRequest reports
	 * whether a request was started and not yet released.
	 */
	private boolean canRequest = true;
	/**
	 * 1-based page number sent with each request.
	 */
	private int page = 1;

	public static PullToRefreshListView getListView(MyInvoteFriendAcitivty activity) {
		return activity.listView;
	}

	public static InviteFriendAdapter getAdapter(MyInvoteFriendAcitivty activity) {
		return activity.adapter;
	}

	public static View getEmptyView(MyInvoteFriendAcitivty activity) {
		return activity.emptyView;
	}

	/**
	 * Takes a raw ArrayList, so the element type is not checked when the list is stored.
	 */
	public static void setDataList(MyInvoteFriendAcitivty activity, ArrayList dataList) {
		activity.dataList = dataList;
	}

	public static ArrayList getDataList(MyInvoteFriendAcitivty activity) {
		return activity.dataList;
	}

	public static boolean isCanRequest(MyInvoteFriendAcitivty activity) {
		return activity.canRequest;
	}

	public static void enableRequest(MyInvoteFriendAcitivty activity) {
		activity.canRequest = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.myinvotefriend_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		listView = (PullToRefreshListView) findView(R.id.myinvote_listview);
		emptyView = findView(R.id.empty_textview);
	}

	@Override
	protected final void initData() {
		// Mode BOTH enables both pull-down and pull-up, and InviteFriendRefreshListener receives
		// both.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new InviteFriendRefreshListener(this));
	}

	@Override
	protected final void initListener() {
		adapter = new InviteFriendAdapter(MyInvoteFriendAcitivty.this);
		listView.setAdapter(adapter);
		showLoading(true);
		reload(null);
	}

	public static void loadPage(MyInvoteFriendAcitivty activity, String refreshDirect) {
		activity.reload(refreshDirect);
	}

	private void reload(final String refreshDirect) {
		// LOAD_MORE moves to the next page. Any other value, including the null of the first load,
		// restarts at 1. For example, a first load and two load-mores request pages 1, 2 and 3.
		if (LOAD_MORE.equals(refreshDirect)) {
			page++;
		} else {
			page = 1;
		}
		canRequest = false;
		/*
		 * 加载我邀请的好友列表
		 */
		ApiClient apiClient = ApiClient.Holder.getInstance();
		int currentPage = this.page;
		InviteFriendCallback callback = new InviteFriendCallback(this, refreshDirect);
		// The URL is built from the invites endpoint, the user's mid parameter, the phone hashed
		// with "getMyInvites", then the page and a count of 10.
		String url = String.valueOf(ApiEndpoints.myInvitesUrl) + MyApplication.getUserParam("mid")
				+ MyApplication.hashPairWithKey(MyApplication.userCenter.phone, "getMyInvites") + "&page=" + currentPage
				+ "&count=10";
		// The request goes through a new ApiClient bound to this activity. The shared singleton is
		// passed to UserListCallback along with the callback that knows the refresh direction.
		new ApiClient(this).request(url, new UserListCallback(apiClient, callback));
	}
}
