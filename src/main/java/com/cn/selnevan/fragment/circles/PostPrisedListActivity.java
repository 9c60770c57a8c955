/*
 * Shows a pull-to-refresh list of people, where the intent's "title" resource chooses one of three
 * server lists: R.string.prisedpeople (the default), R.string.my_focus or R.string.fans.
 * initListener reads the target id, title and user id from the intent, sets the title and the
 * matching empty text, attaches a PrisedPeopleAdapter and loads page 1. loadPage builds the
 * request URL for the chosen list and sends it through ApiClient. The response goes to a
 * PraisedPeopleHandler that wraps BusApiClient and a PostPrisedLoadListener. A successful result
 * for request code 1000 reloads from page 1. Static accessors expose the list, adapter, empty
 * view, data list and reload flag.
 */
package com.cn.selnevan.fragment.circles;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.BusApiClient;
import app.ui.StringUtils;
import app.ui.PostPrisedLoadListener;
import app.ui.PostPrisedRefreshListener;
import app.ui.PrisedPeopleAdapter;
import app.ui.PraisedPeopleHandler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.circles.model.PostPrisedPeopleBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

//帖子点赞列表
public class PostPrisedListActivity extends BaseActivity {
	/** 标题 */
	private TextView titleView;
	/** 列表控件 */
	private PullToRefreshListView listView;
	/** 空白控件 */
	private TextView emptyView;
	/** 适配器 */
	private PrisedPeopleAdapter adapter;
	/** 帖子id */
	private String targetId;
	/** 标题id */
	private int titleId;
	/** 用户id */
	private String userId;
	/** 当前页码 */
	private int page = 1;
	/** 数据列表 */
	private ArrayList<PostPrisedPeopleBean> dataList;
	/** 是否刷新 */
	private boolean needReload = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so findView in initView can locate the views.
		setContentView(R.layout.postprisedlist_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		titleView = (TextView) this.findView(R.id.content_title_textview);
		listView = (PullToRefreshListView) this.findView(R.id.prisedpeople_listview);
		emptyView = (TextView) this.findView(R.id.empty_textview);
	}

	@Override
	protected final void initData() {
		// Pulling from the top and from the bottom both go to the PostPrisedRefreshListener.
		// listView must have been found in initView first.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PostPrisedRefreshListener(this));
	}

	@Override
	protected final void initListener() {
		targetId = getIntent().getStringExtra("id");
		// When the intent has no "title" extra, the title falls back to R.string.prisedpeople.
		// titleId then drives both the empty text below and the URL choice in loadPage.
		titleId = getIntent().getIntExtra("title", R.string.prisedpeople);
		userId = getIntent().getStringExtra("user_id");

		// When the intent's user_id is not accepted by StringUtils.isValid, the signed-in id from
		// MyApplication.userCenter is used instead, made a string by concatenation.
		if (!StringUtils.isValid(userId)) {
			userId = MyApplication.userCenter.userId + "";
		}
		titleView.setText(titleId);
		// Any title other than these three leaves the empty view's text as the layout set it.
		switch (titleId) {
		case R.string.prisedpeople:
			emptyView.setText(R.string.empty_prisedpeople);
			break;
		case R.string.my_focus:
			emptyView.setText(R.string.empty_attention);
			break;
		case R.string.fans:
			emptyView.setText(R.string.empty_fans);
			break;
		default:
			break;
		}

		adapter = new PrisedPeopleAdapter(this);
		listView.setAdapter(adapter);

		showLoading(true);
		// null as the key restarts paging at page 1.
		loadPage((String) null);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}

	public static void loadPage(PostPrisedListActivity context, String lastKey) {
		context.loadPage(lastKey);
	}

	/**
	 * 加载页面
	 * 
	 * @param lastKey
	 */
	private void loadPage(String lastKey) {
		// Against the inherited lastKey, the same key loads the next page and any other key resets
		// to page 1.
		if (this.lastKey.equals(lastKey))
			page++;
		else
			page = 1;

		needReload = false;
		BusApiClient api = BusApiClient.SingletonHolder.getInstance();
		PostPrisedLoadListener listener = new PostPrisedLoadListener(this, lastKey);
		String url;
		// The two user lists sign userId and also send it as user_id. The praise list signs
		// targetId instead. Each passes its own method name to MyApplication.hashPairWithKey.
		switch (titleId) {
		case R.string.my_focus:
			url = ApiEndpoints.userFollowingUrl + MyApplication.hashPairWithKey(userId, "getUserFollowing")
					+ "&user_id=" + userId;
			break;
		case R.string.fans:
			url = ApiEndpoints.userFollowersUrl + MyApplication.hashPairWithKey(userId, "getUserFollowers")
					+ "&user_id=" + userId;
			break;
		case R.string.prisedpeople:
			url = ApiEndpoints.diggManUrl + MyApplication.hashPairWithKey(targetId, "getDiggMan");
			break;
		default:
			url = null;
			break;
		}
		// Shared query parts are appended after the list URL: count 10, id only when
		// StringUtils.isValid accepts targetId, then the page, then the mid parameter from
		// getUserParam. For example, the fans list with userId 42, page 2 and a targetId that
		// isValid rejects gives userFollowersUrl + hash + "&user_id=42&count=10&page=2" followed
		// by the mid parameter.
		String requestUrl = url + "&count=10" + (StringUtils.isValid(targetId) ? "&id=" + targetId : "")
				+ "&page=" + page + MyApplication.getUserParam("mid");
		// The response goes to a PraisedPeopleHandler, which gets both the BusApiClient singleton
		// and the listener that holds this activity and the key.
		new ApiClient(this).getWithUserAgent(requestUrl, (String) null, new PraisedPeopleHandler(api, listener));
	}

	public static TextView getEmptyView(PostPrisedListActivity context) {
		return context.emptyView;
	}

	public static PullToRefreshListView getListView(PostPrisedListActivity context) {
		return context.listView;
	}

	public static PrisedPeopleAdapter getAdapter(PostPrisedListActivity context) {
		return context.adapter;
	}

	public static boolean isNeedReload(PostPrisedListActivity context) {
		return context.needReload;
	}

	public static void setNeedReload(PostPrisedListActivity context) {
		context.needReload = true;
	}

	public static void setDataList(PostPrisedListActivity context, ArrayList list) {
		context.dataList = list;
	}

	public static ArrayList getDataList(PostPrisedListActivity context) {
		return context.dataList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK returns before super.onActivityResult is reached.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		// Request code 1000 with RESULT_OK reloads the list starting from page 1.
		case 1000:
			loadPage((String) null);
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
