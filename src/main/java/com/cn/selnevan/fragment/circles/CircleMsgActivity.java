/*
 * Hosts two message tabs, circle notices and private chats, and creates each tab's fragment only
 * when it is first needed. The "tab_type" extra picks the starting tab: 0, the default, for
 * notices and any other value for chats. A tab click recolors the labels and the indicator through
 * selectTab, then calls switchFragment from the current fragment to the chosen one. The contacts
 * button opens CallFriendActivity with selection turned off.
 */
package com.cn.selnevan.fragment.circles;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseTabFragmentActivity;
import com.cn.selnevan.fragment.circles.fragment.CircleMsgFragment;
import com.cn.selnevan.privateletter.fragment.MyPrivateMsgFragment;

public class CircleMsgActivity extends BaseTabFragmentActivity {
	
	private View chatTabContainer;
	private TextView noticeTab, chatTab;
	private LinearLayout tabLine;
	
	private CircleMsgFragment msgFragment;
	private MyPrivateMsgFragment privateMsgFragment;
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.setContentView(R.layout.circlemsg_layout);
		super.onCreate(paramBundle);
	}

	@Override
	protected final void initViews() {
		findViewById(R.id.contacts_tv).setOnClickListener(this);
		noticeTab = (TextView) findViewById(R.id.notice_tv);
		chatTabContainer = (View) findViewById(R.id.chat_tv);
		chatTab = (TextView) findViewById(R.id.chat);
		tabLine=(LinearLayout)findViewById(R.id.titleline_layout);
	}

	@Override
	protected final void initListeners() {
		noticeTab.setOnClickListener(this);
		chatTabContainer.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		int tabType = getIntent().getIntExtra("tab_type", 0);
		// For tab 0, selectTab is not called, so the first label colors and indicator come from
		// the layout.
		if (tabType == 0) {
			msgFragment = new CircleMsgFragment();
			currentFragment = msgFragment;
		} else {
			selectTab(1);
			privateMsgFragment = new MyPrivateMsgFragment();
			currentFragment = privateMsgFragment;
		}
		showFragment(currentFragment);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.contacts_tv:
			startActivity(new Intent(this, CallFriendActivity.class).putExtra("isselect", false));
			break;
		case R.id.notice_tv:
			selectTab(0);
			if (msgFragment == null) {
				msgFragment = new CircleMsgFragment();
			}
			switchFragment(currentFragment, msgFragment);
			break;
		case R.id.chat_tv:
			selectTab(1);
			if (privateMsgFragment == null) {
				privateMsgFragment = new MyPrivateMsgFragment();
			}
			switchFragment(currentFragment, privateMsgFragment);
			break;
		}
	}
	
	/**
	 * item is 0 for notices or 1 for chats. The chosen label turns rgb(242,90,105) and the other
	 * rgb(153,153,153). Only the tabLine child at index item is visible, and the rest are
	 * INVISIBLE so they keep their space.
	 */
	private void selectTab(int item){
		noticeTab.setTextColor(item == 0 ? Color.rgb(242,90,105) : Color.rgb(153,153,153));
		chatTab.setTextColor(1 == item ? Color.rgb(242,90,105) : Color.rgb(153,153,153));
		for (int i = 0; i < tabLine.getChildCount(); i++) {
			tabLine.getChildAt(i).setVisibility(i == item ? View.VISIBLE : View.INVISIBLE);
		}
	}
	
}
