/*
 * Switches between two fragment tabs, second-hand and rental, and marks the chosen tab with a
 * colour and an underline. The second-hand fragment is created and shown first in initData. The
 * rental fragment is built only on its first click, and both are kept afterwards. Switching and
 * the currentFragment field come from BaseTabFragmentActivity. Activity results are passed on to
 * whichever fragment is current.
 */
package com.cn.selnevan.personalcenter.userinfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseTabFragmentActivity;
import com.cn.selnevan.personalcenter.userinfo.fragment.MyRentFragment;
import com.cn.selnevan.personalcenter.userinfo.fragment.MySecondaryFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MyNativeActivity extends BaseTabFragmentActivity {
	private TextView secondaryTextView, rentTextView;
	private View secondaryLine, rentLine;
	private MySecondaryFragment secondaryFragment;
	private MyRentFragment rentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mynativelayout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		secondaryTextView = (TextView) findViewById(R.id.secondary_textview);
		rentTextView = (TextView) findViewById(R.id.rent_textview);
		secondaryLine = findViewById(R.id.line1);
		rentLine = findViewById(R.id.line2);
	}

	@Override
	protected final void initListener() {
		secondaryTextView.setOnClickListener(this);
		rentTextView.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		secondaryFragment = new MySecondaryFragment();
		currentFragment = secondaryFragment;
		showFragment(currentFragment);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Both tabs are restyled on every click. The clicked tab gets rgb(244, 89, 107) and a
		// visible line, and the other gets rgb(214, 214, 214) and an invisible line.
		secondaryTextView.setTextColor(v.getId() == R.id.secondary_textview ? Color.rgb(244, 89, 107) : Color.rgb(
				214, 214, 214));
		secondaryLine.setVisibility(v.getId() == R.id.secondary_textview ? View.VISIBLE : View.INVISIBLE);
		rentTextView.setTextColor(v.getId() == R.id.rent_textview ? Color.rgb(244, 89, 107) : Color.rgb(214, 214, 214));
		rentLine.setVisibility(v.getId() == R.id.rent_textview ? View.VISIBLE : View.INVISIBLE);
		switch (v.getId()) {
		// 二手
		case R.id.secondary_textview:
			// The null check keeps one instance per tab, so later clicks reuse the fragment
			// instead of rebuilding it.
			if (secondaryFragment == null) {
				secondaryFragment = new MySecondaryFragment();
			}
			switchFragment(currentFragment, secondaryFragment);
			break;
		// 租房
		case R.id.rent_textview:
			if (rentFragment == null) {
				rentFragment = new MyRentFragment();
			}
			switchFragment(currentFragment, rentFragment);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go only to the fragment on screen, so the hidden tab's fragment never receives
		// them.
		if (null != currentFragment) {
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
