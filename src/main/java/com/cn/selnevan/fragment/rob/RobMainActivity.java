/*
 * Runs the snatch home screen: a RobBean list with pulling in both directions, a scrolling award
 * name, rule and history links, and invite and choice dialogs. initListener attaches
 * RobListAdapter, asks for awards and calls loadList for the first page. loadList tracks the page
 * number and passes the request key to RobListCallback, while static accessors let that callback,
 * the refresh listener and the handler reach the list, adapter, texts and refresh flag.
 * onActivityResult patches single rows of robList in place from the returned extras, and every
 * onResume refreshes the free count and the money through the static handler.
 */
package com.cn.selnevan.fragment.rob;

import app.ui.CallDialog;
import app.ui.MoneyFetcher;
import app.ui.RobApi;
import app.ui.RobAwardListCallback;
import app.ui.RobChoiceDialog;
import app.ui.RobInviteCallback;
import app.ui.RobListAdapter;
import app.ui.RobListCallback;
import app.ui.RobMainHandler;
import app.ui.RobMainRefreshListener;
import app.ui.RobMainStatsCallback;
import app.ui.RobUrls;
import app.ui.ScreenUtils;
import app.ui.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.LifeServiceActivity;
import com.cn.selnevan.fragment.rob.model.RobBean;
import com.cn.selnevan.fragment.view.ShapeTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 夺宝活动首页
 */
public class RobMainActivity extends BaseActivity {

	private ShapeTextView ruleText;
	private ShapeTextView historyText;
	private PullToRefreshListView listView;
	private RobListAdapter adapter;
	private ArrayList<RobBean> robList;
	/**
	 * Static field, replaced in each initData, so it always points to the RobMainHandler of the
	 * latest instance; onResume passes it to MoneyFetcher.
	 */
	public static Handler handler;
	private CallDialog inviteDialog;
	/** 奖品名称 */
	private TextView awardNameText;

	private TextView integralText;

	/**
	 * Starts true, is cleared by loadList before each request, and is set back only through
	 * resetNeedRefresh; outside classes read it with isNeedRefresh.
	 */
	private boolean needRefresh = true;

	private TextView freeNumText;

	private RobChoiceDialog choiceDialog;

	/**
	 * Choice count and flag are set by outside callbacks and passed unchanged to RobChoiceDialog
	 * when it opens.
	 */
	private int choiceCount;

	private boolean choiceEnabled;

	/**
	 * Current list page, 1-based; loadList raises it for load-more requests and resets it for
	 * every other key.
	 */
	private int page = 1;

	public static TextView getIntegralText(RobMainActivity activity) {
		return activity.integralText;
	}

	public static TextView getAwardNameText(RobMainActivity activity) {
		return activity.awardNameText;
	}

	public static TextView getFreeNumText(RobMainActivity activity) {
		return activity.freeNumText;
	}

	public static PullToRefreshListView getListView(RobMainActivity activity) {
		return activity.listView;
	}

	public static RobListAdapter getAdapter(RobMainActivity activity) {
		return activity.adapter;
	}

	public static boolean isNeedRefresh(RobMainActivity activity) {
		return activity.needRefresh;
	}

	public static void resetNeedRefresh(RobMainActivity activity) {
		activity.needRefresh = true;
	}

	public static void setRobList(RobMainActivity activity, ArrayList list) {
		activity.robList = list;
	}

	public static ArrayList getRobList(RobMainActivity activity) {
		return activity.robList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.robmain_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		integralText = (TextView) findView(R.id.integral_tv);
		ruleText = (ShapeTextView) findView(R.id.robrule_tv);
		historyText = (ShapeTextView) findView(R.id.robhisttory_tv);
		listView = (PullToRefreshListView) findView(R.id.roblistview);
		awardNameText = (TextView) findView(R.id.awardname_tv);
		awardNameText.setSelected(true);
		freeNumText = (TextView) findView(R.id.freenum_tv);
	}

	@Override
	protected final void initData() {
		handler = new RobMainHandler(this);

		// 设置背景圆角
		ruleText.applyShape(Color.WHITE, 4.0F, 0, 0);
		historyText.applyShape(Color.WHITE,
				4.0F, 0, 0);

		ruleText.setOnClickListener(this);
		awardNameText.setOnClickListener(this);
		historyText.setOnClickListener(this);

		// BOTH enables pull-down and pull-up, and RobMainRefreshListener gets this activity so it
		// can call loadListWithKey.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new RobMainRefreshListener(this));

	}

	@Override
	protected final void initListener() {
		adapter = new RobListAdapter(this);
		listView.setAdapter(adapter);
		RobApi.RobApiHolder.getInstance().loadAwards(this, 1,
				5, new RobAwardListCallback(this));
		// The loading indicator is shown before the first list request, which passes a null key.
		showLoading(true);
		loadList(null);
	}

	public static void loadListWithKey(RobMainActivity activity, String key) {
		activity.loadList(key);
	}

	/**
	 * 请求列表数据
	 */
	private void loadList(String key) {
		// equals is called on loadMoreKey, so a null key from initListener gives false and resets
		// to page 1; two load-more calls after the first load therefore request pages 2 and then
		// 3.
		if (loadMoreKey.equals(key)) {
			page++;
		} else {
			page = 1;
		}
		needRefresh = false;
		// The key goes on to RobListCallback together with this activity.
		RobApi.RobApiHolder.getInstance().loadList(this, page, true,
				new RobListCallback(this, key));
	}

	public static void setChoiceCount(RobMainActivity activity, int count) {
		activity.choiceCount = count;
	}

	public static void setChoiceEnabled(RobMainActivity activity,
			boolean enabled) {
		activity.choiceEnabled = enabled;
	}

	public static void requestFreeNum(RobMainActivity activity) {
		activity.fetchFreeNum();
	}

	private void fetchFreeNum() {
		RobApi.RobApiHolder.getInstance().checkFree(this,
				new RobMainStatsCallback(this));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.invote_btn:
			// When ScreenUtils.verboseEnabled is false, the invite, history and choice taps only
			// start MyApplication.startLoginRequest.
			if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLoginRequest(this);
				break;
			}
			// Any earlier invite dialog is dismissed before a new one replaces it.
			dismissDialog(inviteDialog);
			inviteDialog = new CallDialog(this);
			inviteDialog.show();
			break;
		case R.id.robrule_tv:
			// The rule page opens in LifeServiceActivity with RobUrls.ruleUrl, the robrule title
			// and sharing allowed.
			startActivity(new Intent(this, LifeServiceActivity.class).putExtra(
					"url", RobUrls.ruleUrl).putExtra(
					"name", getString(R.string.robrule))
					.putExtra("isshare", true));
			break;

		case R.id.robhisttory_tv:
			if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLoginRequest(this);
				break;
			}
			startActivity(new Intent(this, MyRobHistoryActivity.class));
			break;

		case R.id.awardname_tv:
			startActivity(new Intent(this, RobAwardListActivity.class));
			break;
		case R.id.getchoice_btn:
			if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLoginRequest(this);
				break;
			}
			dismissDialog(choiceDialog);
			choiceDialog = new RobChoiceDialog(this, choiceCount,
					choiceEnabled);
			choiceDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			// A row is patched only if position is given and in range, the returned id matches the
			// bean at that position, both counts are present and joinedTimes changed; for example,
			// row 3 with 10 joined becomes 12 joined and 88 left when those values come back.
			case 2000:
				if (data != null) {
					int position = data.getIntExtra("position", -1);
					// position没有传输过来
					if (-1 == position) {
						break;
					}
					// 返回的参与人次或剩余人次，有一个没有，取消这次更新
					String id = data.getStringExtra("id");
					int newJoined = data.getIntExtra("number", -1);
					int newLeft = data.getIntExtra("LeftNumber", -1);
					if (id != null && -1 != position && robList != null
							&& !robList.isEmpty() && position < robList.size()) {
						RobBean bean = robList.get(position);
						// 要更新的对象不是返回的对象，不更新
						if (!id.equals(bean.id)) {
							break;
						}
						// 数据发生变动，才更改
						else if (-1 != newJoined && -1 != newLeft
								&& bean.joinedTimes != newJoined) {
							bean.joinedTimes = newJoined;
							bean.leftTimes = newLeft;
							adapter.notifyDataSetChanged();
						}

					}
				}

				break;
			// The returned state replaces snatchState for the row at that position, with the same
			// range checks, and the adapter is refreshed.
			case 3000:
				if (data != null) {
					int position = data.getIntExtra("position", -1);
					int state = data.getIntExtra("newSnatchState",
							-1);
					if (-1 != position && -1 != state && robList != null
							&& !robList.isEmpty() && position < robList.size()) {
						RobBean bean = robList.get(position);
						bean.snatchState = state;
						adapter.notifyDataSetChanged();
					}
				}
				break;
			// A non-empty "friends" string is sent to RobApi.invite with the current user id, with
			// the loading indicator shown first.
			case 3009:
				if (data != null) {
					String friends = data.getStringExtra("friends");
					if (StringUtils.isValid(friends)) {
						showLoading(true);
						RobApi.RobApiHolder.getInstance().invite(
								this,
								MyApplication.userCenter.userId, friends,
								new RobInviteCallback(this));
					}
				}
				break;
			case 5000:
				fetchFreeNum();
				break;
			default:
				break;
			}
			// super.onActivityResult runs only for RESULT_OK results.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onResume() {
		// Free count and money are fetched on every resume, so values changed on other screens
		// show up when the user returns.
		fetchFreeNum();
		MoneyFetcher.fetch(this, handler, null);
		super.onResume();
	}

}
