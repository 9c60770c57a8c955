/*
 * Shows the user's events in two tabs, one for type 1 (join) and one for type 2 (fav), each a
 * MyEventFragment. The join tab is created and shown at start; the fav tab is created on its first
 * click and reused after that. Each tab click first restyles both headers through updateTabStyle,
 * then switches from the current fragment to the chosen one.
 */
package com.cn.selnevan.fragment.event;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseTabFragmentActivity;
import com.cn.selnevan.fragment.event.fragment.MyEventFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MyEventsActivity extends BaseTabFragmentActivity {

	private View backLayout;
	private View joinLine, favLine;
	private TextView joinTextView, favTextView;

	private MyEventFragment joinFragment;
	private MyEventFragment favFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.myeventslayout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		backLayout = findViewById(R.id.back_layout);
		joinTextView = (TextView) findViewById(R.id.join_textview);
		favTextView = (TextView) findViewById(R.id.fav_textview);
		joinLine = findViewById(R.id.line1);
		favLine = findViewById(R.id.line2);
	}

	@Override
	protected final void initListeners() {
		backLayout.setOnClickListener(this);
		joinTextView.setOnClickListener(this);
		favTextView.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		// Only the join tab exists at start; until a tab is clicked, the header look comes from
		// the layout, since updateTabStyle has not run yet.
		currentFragment = joinFragment = new MyEventFragment(1);
		showFragment(currentFragment);

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back_layout:
			this.onBackPressed();
			break;
		case R.id.join_textview:
			if (joinFragment == null) {
				joinFragment = new MyEventFragment(1);
			}
			// Clicking the tab that is already shown still restyles and switches, with the same
			// fragment as source and target.
			updateTabStyle(R.id.join_textview);
			switchFragment(currentFragment, joinFragment);
			break;
		case R.id.fav_textview:
			if (favFragment == null) {
				favFragment = new MyEventFragment(2);
			}
			updateTabStyle(R.id.fav_textview);
			switchFragment(currentFragment, favFragment);
			break;
		}
	}
	
	/**
	 * The chosen tab gets black text and a visible underline; the other gets gray rgb(167, 167,
	 * 167) text and an INVISIBLE underline, which keeps its space so the headers do not shift.
	 */
	private void updateTabStyle(final int tabId) {
		joinTextView.setTextColor(tabId == R.id.join_textview ? Color.BLACK
				: Color.rgb(0xa7, 0xa7, 0xa7));
		joinLine.setVisibility(tabId == R.id.join_textview ? View.VISIBLE
				: View.INVISIBLE);

		favTextView.setTextColor(tabId == R.id.fav_textview ? Color.BLACK
				: Color.rgb(0xa7, 0xa7, 0xa7));
		favLine.setVisibility(tabId == R.id.fav_textview ? View.VISIBLE
				: View.INVISIBLE);
	}
	
}
