/*
 * Hosts five bottom tabs and swaps the content fragment for each. initView finds the tab views,
 * initData wires their clicks and creates the static message handler, and initListener titles the
 * tabs, shows the index fragment and routes any push message from the launch intent. Tab fragments
 * are created on first click and reused, while static fields and preferences back the news and
 * circle badges.
 */
package com.cn.selnevan.path;

import app.ui.AppUtils;
import app.ui.BondsService;
import app.ui.InfoDialog;
import app.ui.StringUtils;
import app.ui.MainMessageHandler;
import app.ui.PushRouter;
import app.ui.SettingsHost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseTabFragmentActivity;
import com.cn.selnevan.fragment.IndexFragment;
import com.cn.selnevan.fragment.circles.fragment.CircleMainFragment;
import com.cn.selnevan.fragment.natives.NativeFragment;
import com.cn.selnevan.fragment.newmall.model.LifeMarketFragment;
import com.cn.selnevan.njlife.NewsCenterIndexFragment;
import com.cn.selnevan.view.TabView;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MainFragmentActivity extends BaseTabFragmentActivity {

	private TabView indexTab;
	private TabView newsTab;
	private TabView nativeTab;
	private TabView lifeMarketTab;
	private TabView circleTab;

	private IndexFragment indexFragment; // 首页
	private NewsCenterIndexFragment newsFragment; // 新闻
	private NativeFragment nativeFragment; // 本地
	private LifeMarketFragment lifeMarketFragment; // 商城
	private CircleMainFragment circleFragment;
	/**
	 * Static, so code holding no activity reference can post to it; it stays null until initData
	 * runs.
	 */
	public static Handler handler;
	public static boolean isForeground = false;
	public int newsCount;
	/**
	 * Badge rule: updateCircleBadge shows the circle badge while this exceeds the stored
	 * "circle_count". Opening the circle tab stores this value, so the difference drops to zero.
	 */
	public static int lastCircleCount;// 上次圈子的信息条数
	public static TabView getNewsTab(MainFragmentActivity act){
		return act.newsTab;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mainfragment_layout);
		super.onCreate(savedInstanceState);
		NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY")
		.withLocationServiceEnabled(true).start(this);
		
	}

	@Override
	protected final void initView() {
		indexTab = (TabView) findViewById(R.id.menu1);
		newsTab = (TabView) findViewById(R.id.menu2);
		lifeMarketTab = (TabView) findViewById(R.id.menu3);
		circleTab = (TabView) findViewById(R.id.menu4);
		nativeTab = (TabView) findViewById(R.id.menu5);
		
	}

	@Override
	protected final void initData() {
		AppUtils.keepWifiAwake(this);
		// These listeners need the tab views found in initView, so that method must run first.
		indexTab.setOnClickListener(this);
		newsTab.setOnClickListener(this);
		lifeMarketTab.setOnClickListener(this);
		circleTab.setOnClickListener(this);
		nativeTab.setOnClickListener(this);
		handler = new MainMessageHandler(this);
	}

	@Override
	protected final void initListener() {
		
		indexTab.setTitle(R.string.menu_1);
		newsTab.setTitle(R.string.menu_2);
		lifeMarketTab.setTitle(R.string.menu_3);
		circleTab.setTitle(R.string.menu_4);
		nativeTab.setTitle(R.string.menu_5);
		
		// Selects tab 0 and makes a new IndexFragment the currentFragment, so later switchFragment
		// calls have a fragment to switch from.
		selectTab(0);
		currentFragment = indexFragment = new IndexFragment();
		showFragment(currentFragment);
		
		if (MyApplication.busAdBean != null) {
			new SettingsHost(this).execute("");
		}
		
		// A push payload arrives as the "value" extra and is handed to PushRouter only when
		// StringUtils.isValid accepts it.
		String msg = getIntent().getStringExtra("value");
		if (StringUtils.isValid(msg)) {
			PushRouter.handlePushAction(this, msg);
		}
	}

	@Override
	public void onClick(View v) {
		// Index 0 is the index tab's position in selectTab. Each other case sets its own tab's
		// position there, e.g. menu5 (native) is 2 and menu4 (circle) is 4.
		int index = 0;
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.menu1:
			if (indexFragment == null) {
				indexFragment = new IndexFragment();
			}
			BondsService.InstanceHolder.getInstance().reportAction(this, 7);
			switchFragment(currentFragment, indexFragment);
			break;
		case R.id.menu2:
			index = 1;
			MyApplication.putIntPreference(this, "newscount", newsCount);
			newsTab.setBadgeVisible(false);
			if (newsFragment == null) {
				newsFragment = new NewsCenterIndexFragment((byte) 0);
			}
			BondsService.InstanceHolder.getInstance().reportAction(this, 8);
			switchFragment(currentFragment, newsFragment);
			break;
		case R.id.menu5:
			index = 2;
			if (nativeFragment == null) {
				nativeFragment = new NativeFragment();
			}
			switchFragment(currentFragment, nativeFragment);
			break;
		case R.id.menu3:
			index = 3;
			if (lifeMarketFragment == null) {
				lifeMarketFragment = new LifeMarketFragment();
			}
			BondsService.InstanceHolder.getInstance().reportAction(this, 9);
			switchFragment(currentFragment, lifeMarketFragment);
			break;
		case R.id.menu4:
			MyApplication.putIntPreference(this, "circle_count",lastCircleCount);
			circleTab.setBadgeVisible(false);
			index = 4;
			if (circleFragment == null) {
				circleFragment = new CircleMainFragment();
			}
			BondsService.InstanceHolder.getInstance().reportAction(this, 14);
			switchFragment(currentFragment, circleFragment);
			break;
		}
		selectTab(index);
	}

	/**
	 * Checks only the tab whose position equals param; an out-of-range param leaves all five
	 * unchecked.
	 */
	private void selectTab(int param) {
		indexTab.setChecked(param == 0, 0);
		newsTab.setChecked(1 == param, 1);
		nativeTab.setChecked(2 == param, 2);
		lifeMarketTab.setChecked(3 == param, 3);
		circleTab.setChecked(4 == param, 4);
	}

	/**
	 * The dialog is shown only while the "showoinfodialog" preference is absent.
	 */
	public static void showInfoDialogIfNeeded(MainFragmentActivity act) {
		if (MyApplication.getPreference(act, "showoinfodialog", null) == null) {
			new InfoDialog(act).show();
		}
	}

	long lastBackPressTime;

	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms exit. A press at t records the time and toasts, and a press
		// at t+1500 exits. A press at t+2500 toasts again and restarts the window; since the field
		// starts at 0, the very first press always toasts.
		if (System.currentTimeMillis() - lastBackPressTime < 2000) {
			MyApplication.exitApp(this);
		} else {
			lastBackPressTime = System.currentTimeMillis();
			Toast.makeText(this, R.string.quit_prompt, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results return here without reaching super.onActivityResult.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 1000:
		case 4000:
		case 4001:
			// Codes 1000, 4000 and 4001 are forwarded to the circle fragment only while it is the
			// shown fragment; otherwise they are dropped.
			if (currentFragment == circleFragment) {
				circleFragment.onActivityResult(requestCode, resultCode, data);
			}
			break;
		case 30001:
			if (null != IndexFragment.handler) {
				IndexFragment.handler.sendEmptyMessage(-1);
			}
			break;
		case 30002:
			// 30002 refreshes the index fragment only when the result carries isCheckComplate
			// true; otherwise it returns before super is called.
			if (null == data || !data.getBooleanExtra("isCheckComplate", false)) {
				return;
			}
			if (null != IndexFragment.handler) {
				IndexFragment.handler.sendEmptyMessage(-1);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * The badge shows only when lastCircleCount exceeds the stored count. 12 against a stored 10
	 * gives 2, so the badge is visible; 10 against 10 gives 0, so it is hidden.
	 */
	public static void updateCircleBadge(MainFragmentActivity act){
		int nowCircleCount = MyApplication.getIntPreference(act,"circle_count");
		int result = lastCircleCount - nowCircleCount;
		act.circleTab.setBadgeVisible(result>0);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isForeground = false;
	}
}
