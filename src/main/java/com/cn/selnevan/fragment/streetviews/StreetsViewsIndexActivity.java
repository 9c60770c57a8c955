/*
 * Hosts the street-view home screen: a row of title tabs above a content area that shows one
 * fragment at a time, plus a button that opens WriteStreetViewsActivity. initView resolves the
 * street line id and the coordinates from the intent, initData gives each tab TextView a
 * StreetTabClickListener that carries its child index, and initListener shows the first
 * StreetViewFragment. The static setTabSelected and switchFragment recolor the tabs and swap
 * fragments. Fragments are created once per position key, cached in fragmentCache, and after that
 * are only hidden or shown, not recreated. selectedFragment holds the target of the latest switch
 * and shownFragment the one currently visible.
 */
package com.cn.selnevan.fragment.streetviews;

import app.ui.ScreenUtils;
import app.ui.StreetTabClickListener;
import app.ui.StringUtils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragmentActivity;
import com.cn.selnevan.fragment.streetviews.fragment.StreetViewEventFragment;
import com.cn.selnevan.fragment.streetviews.fragment.StreetViewFragment;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.service.LocationService;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 街景首页
 */
@SuppressLint("NewApi")
public class StreetsViewsIndexActivity extends BaseFragmentActivity {

	private TextView titleText;
	private LinearLayout titleTabLayout;
	private LinearLayout tabLineLayout;
	private StatelistLinearlayout pictureLayout;
	private String streetId;
	private double lat;//街景位置的坐标
	private double lon;//街景位置的坐标
	@SuppressLint("UseSparseArrays")
	private Map<String, Fragment> fragmentCache = new HashMap<String, Fragment>();
	private Fragment selectedFragment;
	private Fragment shownFragment;

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.streetviews_layout);
		super.onCreate(arg0);
	}

	@Override
	protected final void initView() {
		titleText = (TextView) findViewById(R.id.content_title_textview);
		titleTabLayout = (LinearLayout) findViewById(R.id.titletab_layout);
		tabLineLayout = (LinearLayout) findViewById(R.id.tabline_layout);
		streetId = getIntent().getStringExtra("stid");
		// A missing or invalid "stid" extra falls back to the last line id recorded by
		// LocationService.
		if (!StringUtils.isValid(streetId)) {
			streetId = LocationService.lastLineId;
		}
		// Without "lat" and "lon" extras, the app-wide current coordinates are used.
		lat = getIntent().getDoubleExtra("lat", MyApplication.latitude);
		lon = getIntent().getDoubleExtra("lon", MyApplication.longitude);
		pictureLayout = (StatelistLinearlayout) findViewById(R.id.picture);
	}

	@Override
	protected final void initData() {
		pictureLayout
				.setNormalShape(0, 0.0F, 0, 0)
				.setPressedShape(getResources().getColor(R.color.green_1), 0.0F,
						0, 0).applyStateList();
		pictureLayout.setOnClickListener(this);
		// 点击滚动tab
		int childCount = titleTabLayout.getChildCount();
		// The listener gets the raw child index i, which counts non-TextView children too, so it
		// matches the index that setTabSelected compares.
		for (int i = 0; i < childCount; i++) {
			View view = titleTabLayout.getChildAt(i);
			if (view instanceof TextView) {
				TextView text = (TextView) view;
				text.setOnClickListener(new StreetTabClickListener(this, i));
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected final void initListener() {
		String name = getIntent().getStringExtra("name");
		if (name != null) {
			titleText.setText(name);
		}
		//默认使用最后一次用户去的线路
		selectedFragment = new StreetViewFragment(0, streetId, lat, lon);
		// The first fragment is cached under key "0", so switching back to tab 0 reuses it.
		// replace then puts it into the content container.
		fragmentCache.put("0", selectedFragment);
		shownFragment = selectedFragment;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content, shownFragment).commit();
	}

	/** 设置顶部Tab */
	public static void setTabSelected(StreetsViewsIndexActivity a, int selectedIndex) {
		int childCount = a.titleTabLayout.getChildCount();
		// Each TextView child turns blue_3 when its index equals selectedIndex and black_1
		// otherwise.
		for (int i = 0; i < childCount; i++) {
			View view = a.titleTabLayout.getChildAt(i);
			if (view instanceof TextView) {
				((TextView) view).setTextColor(selectedIndex == i ? a.getResources().getColor(R.color.blue_3) : a.getResources().getColor(R.color.black_1));
				// The underline for child i is child i / 2 of tabLineLayout, so tab texts need to
				// sit at even indices. For example, the tab at child 4 toggles line child 2, while
				// a TextView at child 5 would share that same line.
				a.tabLineLayout.getChildAt(i / 2).setVisibility(
						selectedIndex == i ? View.VISIBLE : View.INVISIBLE);
			}
		}
	}

	/** 设置fragment */
	public static void switchFragment(StreetsViewsIndexActivity a, String position) {
		// A cache hit reuses the existing fragment; a miss creates one below and caches it under
		// the same key.
		a.selectedFragment = a.fragmentCache.get(position);
		if (a.selectedFragment == null) {
			// Position "3" builds the event fragment. Any other key is parsed as an int for
			// StreetViewFragment, so a non-numeric key throws NumberFormatException.
			if ("3".equals(position)) {
				a.selectedFragment = new StreetViewEventFragment(a.streetId, a.lat, a.lon);
			} else {
				a.selectedFragment = new StreetViewFragment(Integer.parseInt(position), a.streetId, a.lat, a.lon);
			}
			a.fragmentCache.put(position, a.selectedFragment);
		}
		Fragment shown = a.shownFragment;
		// Selecting the fragment that is already shown does nothing.
		if (shown != a.selectedFragment) {
			a.shownFragment = a.selectedFragment;
			FragmentTransaction ft = a.getSupportFragmentManager().beginTransaction();
			// A fragment is added to the container on its first use and only shown after that,
			// while the previous fragment is hidden, never removed. commitAllowingStateLoss does
			// not throw when the commit happens after the activity state has been saved.
			if (!a.selectedFragment.isAdded()) {
				ft.hide(shown).add(R.id.content, a.selectedFragment).commitAllowingStateLoss();
			} else {
				ft.hide(shown).show(a.selectedFragment).commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back_layout:// 监听返回键
			this.onBackPressed();
			break;
		case R.id.picture:
			// The editor opens for the current line only when ScreenUtils.verboseEnabled is set;
			// otherwise the login flow starts.
			if(ScreenUtils.verboseEnabled){
				startActivity(new Intent(this,WriteStreetViewsActivity.class).putExtra("stid",streetId));
			}else{
				MyApplication.startLogin(this);
			}
			break;
		
		default:
			break;
		}
	}
}
