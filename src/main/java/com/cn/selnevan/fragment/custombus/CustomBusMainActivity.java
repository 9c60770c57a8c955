/*
 * Hosts two tabs, a line list fragment and a line-relative fragment, and switches between them
 * while recoloring the tab labels. On start it shows LineListFragment and requests
 * ApiUrls.busLinesUrl with CustomBusMainCallback. The city name is supplied from outside through
 * setCityName, and tapping the description view opens a LineEventDescDialog for that city.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.ApiUrls;
import app.ui.CustomBusMainCallback;
import app.ui.LineDataService;
import app.ui.LineEventDescDialog;
import app.ui.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseTabFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class CustomBusMainActivity extends BaseTabFragmentActivity {

	private LineListFragment lineListFragment;
	private LineRelativeFragment lineRelativeFragment;
	
	private TextView lineListTab, lineRelativeTab;
	
	/**
	 * At most one city dialog is kept; showCityDialog cancels the previous one before showing a
	 * new one.
	 */
	private LineEventDescDialog cityDialog;
	
	private String cityName;
	
	private View descView;
	
	public static boolean showTips;
	
	/**
	 * Static setter, so code that only holds a reference to the activity can supply the city name
	 * used by the dialog.
	 */
	public static void setCityName(CustomBusMainActivity self, String cityName) {
		self.cityName = cityName;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.custombus_main_layout);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected final void initView() {
		descView = findViewById(R.id.desc_tv);
		lineListTab = (TextView) findViewById(R.id.line_list);
		lineRelativeTab = (TextView) findViewById(R.id.linerelative);
	}
	
	@Override
	protected final void initData() {
		descView.setOnClickListener(this);
		lineListTab.setOnClickListener(this);
		lineRelativeTab.setOnClickListener(this);
	}
	

	@Override
	protected final void initListener() {
		lineListFragment = new LineListFragment();
		// The list tab starts as current; the relative tab's fragment is created only when that
		// tab is first chosen.
		currentFragment = lineListFragment;
		showFragment(currentFragment);
		
		LineDataService.SingletonHolder.getInstance().requestUrl(this, ApiUrls.busLinesUrl, new CustomBusMainCallback(this));
	}
	
	/**
	 * Opens the dialog without the cityName validity check that the click path applies.
	 */
	public static void openCityDialog(CustomBusMainActivity self) {
		self.showCityDialog();
	}
	
	private void showCityDialog() {
		if (null != cityDialog) {
			cityDialog.cancel();
		}
    	cityDialog = new LineEventDescDialog(this, cityName);
		cityDialog.show();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.desc_tv:
			if (StringUtils.isValid(cityName)) {
				showCityDialog();
			}
			break;
		case R.id.line_list:
			// Fragments are created lazily and then reused, so switching back shows the same
			// instance.
			if (null == lineListFragment) {
				lineListFragment = new LineListFragment();
			}
			updateTabColors(R.id.line_list);
			switchFragment(currentFragment, lineListFragment);
			break;
		case R.id.linerelative:
			if (null == lineRelativeFragment) {
				lineRelativeFragment = new LineRelativeFragment();
			}
			updateTabColors(R.id.linerelative);
			switchFragment(currentFragment, lineRelativeFragment);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The tab whose id matches gets the first color and the other tab gets the second; an id
	 * matching neither gives both tabs the second.
	 */
	private void updateTabColors(int idTab) {
		lineListTab.setTextColor(idTab == R.id.line_list ? Color.rgb(245, 89, 107) : Color.rgb(153, 153, 153));
		lineRelativeTab.setTextColor(idTab == R.id.linerelative ? Color.rgb(245, 89, 107) : Color.rgb(153, 153, 153));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// Request code 1000 is forwarded to the list fragment only while it is the one shown;
		// super runs only for RESULT_OK.
		if(Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1000:
				if (null != lineListFragment
				&& currentFragment == lineListFragment) {
					lineListFragment.onActivityResult(requestCode, resultCode, data);
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
