/*
 * Lists the user's friends in a pull-to-refresh list, ten per page, with a search box that
 * switches the request to a keyword search. The "isselect" and "select_type" extras decide whether
 * friends can be picked and whether one or several can be chosen. The commit button returns the
 * choice to the caller as a result. The listener and callback classes receive the activity and can
 * reach its views, adapter, keyword and list through the static accessors. loadFriends keeps the
 * page counter and clears firstLoad on every request.
 */
package com.cn.selnevan.fragment.circles;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.AppUtils;
import app.ui.CallFriendLoadCallback;
import app.ui.CallFriendRefreshListener;
import app.ui.CallFriendSearchListener;
import app.ui.BusApiClient;
import app.ui.FriendListAdapter;
import app.ui.FriendSelectionListener;
import app.ui.FriendsHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.circles.model.FriendBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class CallFriendActivity extends BaseActivity {
	
	private View commitButton, emptyView;
	private EditText searchEdit;
	private PullToRefreshListView listView;
	private FriendListAdapter adapter;
	/**
	 * True until the first request goes out. loadFriends clears it and resetFirstLoad sets it
	 * back.
	 */
	private boolean firstLoad = true;
	private String keyword;
	private int page = 1;
	/**
	 * Whether friends can be picked, read from the "isselect" extra with a default of true.
	 */
	private boolean isSelectMode;
	/**
	 * onClick acts only on "single" and "multi". A missing extra becomes "single".
	 */
	private String selectType;
	
	private ArrayList<FriendBean> friends;

	public static View getCommitButton(CallFriendActivity activity) {
		return activity.commitButton;
	}

	public static View getEmptyView(CallFriendActivity activity) {
		return activity.emptyView;
	}

	public static EditText getSearchEdit(CallFriendActivity activity) {
		return activity.searchEdit;
	}

	public static PullToRefreshListView getListView(CallFriendActivity activity) {
		return activity.listView;
	}

	public static FriendListAdapter getAdapter(CallFriendActivity activity) {
		return activity.adapter;
	}

	public static void setKeyword(CallFriendActivity activity, String keyword) {
		activity.keyword = keyword;
	}

	public static String getKeyword(CallFriendActivity activity) {
		return activity.keyword;
	}

	public static boolean isSelectMode(CallFriendActivity activity) {
		return activity.isSelectMode;
	}

	public static boolean isFirstLoad(CallFriendActivity activity) {
		return activity.firstLoad;
	}

	public static void resetFirstLoad(CallFriendActivity activity) {
		activity.firstLoad = true;
	}

	public static void setFriends(CallFriendActivity activity, ArrayList friends) {
		activity.friends = friends;
	}

	public static ArrayList getFriends(CallFriendActivity activity) {
		return activity.friends;
	}
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.setContentView(R.layout.callfriend_layout);
		super.onCreate(paramBundle);
	}

	@Override
	protected final void initViews() {
		commitButton = findView(R.id.commit_tv);
		searchEdit = (EditText) findView(R.id.search_edittext);
		listView = (PullToRefreshListView) findView(R.id.friend_listview);
		emptyView = findView(R.id.empty_textview);
	}

	@Override
	protected final void initListeners() {
		commitButton.setOnClickListener(this);
		// Only pull-from-start is enabled here, unlike the BOTH mode on the topic list.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new CallFriendRefreshListener(this));
		searchEdit.setOnEditorActionListener(new CallFriendSearchListener(this));
	}

	@Override
	protected final void initData() {
		isSelectMode = getIntent().getBooleanExtra("isselect", true);
		selectType = getIntent().getStringExtra("select_type");
		if(selectType == null) {
			selectType = "single";
		}
		// When not selecting, the commit button is hidden and the adapter's multiSelect is false.
		// CircleMsgActivity opens this screen that way, as a plain contact list.
		if (!isSelectMode) {
			commitButton.setVisibility(View.GONE);
		}
		adapter = new FriendListAdapter(this);
		adapter.multiSelect = isSelectMode;
		adapter.selectMode = selectType;
		adapter.listener = new FriendSelectionListener(this);
		listView.setAdapter(adapter);
		showLoading(true);
		// Null refreshing resets the page to 1, and a null keyword requests the unfiltered friend
		// list.
		loadFriends(null, null);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.commit_tv:
			if (adapter != null) {
				// Single mode returns the chosen friend under "friend". Multi mode returns the ids
				// under "friends", each followed by a comma, so ids 3 and 7 give "3,7,".
				if ("single".equals(selectType)
						&& adapter.selectedFriend != null) {
					setResult(Activity.RESULT_OK,
							new Intent().putExtra("friend",
									adapter.selectedFriend));
				} else if ("multi".equals(selectType)
						&& adapter.selectedIds != null
						&& !adapter.selectedIds.isEmpty()) {
					int count = adapter.selectedIds.size();
					StringBuffer ids = new StringBuffer();
					for (int i = 0; i < count; i++) {
						ids.append(adapter.selectedIds.get(i)).append(',');
					}
					setResult(Activity.RESULT_OK,
							new Intent().putExtra("friends", ids.toString()));
				}
				// The screen closes whenever the adapter exists, even if no selection set a
				// result.
				onBackPressed();
			}
			break;

		default:
			break;
		}
		
	}

	public static void loadFriends(CallFriendActivity activity, String refreshing, String keyword) {
		activity.loadFriends(refreshing, keyword);
	}

	private void loadFriends(String refreshing, String keyword) {
		if (loadMoreMode.equals(refreshing)) {
			page++;
		} else {
			page = 1;
		}
		firstLoad = false;
		BusApiClient circleApi = BusApiClient.SingletonHolder.getInstance();
		int tmpIndex = page;
		CallFriendLoadCallback tmpLoadCallback = new CallFriendLoadCallback(this, refreshing);
		ApiClient client = new ApiClient(this);
        String uri = null;
		// A null or blank keyword lists at-able friends. Otherwise the keyword goes through
		// AppUtils.urlEncode into a search URL.
		if (keyword == null || "".equals(keyword.trim())) {
			uri = new StringBuilder(String.valueOf(ApiEndpoints.atManUrl)).append(MyApplication.getUserParam("mid"))
					.append(MyApplication.hashPairWithKey(String.valueOf(MyApplication.userCenter.userId), "getAtMan")).toString();
		} else {
			uri = new StringBuilder(String.valueOf(ApiEndpoints.searchAtManUrl))
					.append(MyApplication.hashPairWithKey(String.valueOf(MyApplication.userCenter.userId), "getSearchAtMan"))
					.append("&keyword=").append(AppUtils.urlEncode(keyword)).toString();
		}
		// Both branches then get the "mid" user parameter and "&count=10&page=N" appended. A
		// load-more after page 1 ends with "&count=10&page=2".
		uri = new StringBuilder(uri).append(MyApplication.getUserParam("mid"))
				.append("&count=10&page=").append(tmpIndex).toString();
		// FriendsHandler receives the shared BusApiClient instance and the callback, which carries
		// the refreshing string.
		client.getWithUserAgent(uri, null,
				new FriendsHandler(circleApi, tmpLoadCallback));
	}
	
}
