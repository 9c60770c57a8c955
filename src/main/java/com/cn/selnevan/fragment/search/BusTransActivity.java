/*
 * Shows bus transfer plans in an expandable list. The list is styled without a group indicator or
 * dividers, gets group click, collapse and expand listeners, and is given an adapter built from
 * app.busPaths with its first group opened. The static accessors hand the list, the adapter and
 * the stored group position to other classes that are passed the activity.
 */
package com.cn.selnevan.fragment.search;

import app.ui.TransGroupClickListener;
import app.ui.TransGroupCollapseListener;
import app.ui.TransGroupExpandListener;
import app.ui.TransLineAdapter;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.view.MyTopBar;

public class BusTransActivity extends BaseActivity {
	private MyTopBar topBar;
	private ExpandableListView transCaseListView;
	/**
	 * Only the static setGroupPosition and getGroupPosition accessors write and read this field;
	 * nothing else in this class touches it.
	 */
	private int groupPosition;
	private TransLineAdapter transAdapter;

	public static ExpandableListView getTransCaseListView(BusTransActivity activity) {
		return activity.transCaseListView;
	}

	public static void setGroupPosition(BusTransActivity activity, int groupPosition) {
		activity.groupPosition = groupPosition;
	}

	public static int getGroupPosition(BusTransActivity activity) {
		return activity.groupPosition;
	}

	public static TransLineAdapter getTransAdapter(BusTransActivity activity) {
		return activity.transAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, so its views already exist when the base
		// class's onCreate executes.
		setContentView(R.layout.bus_trans_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		topBar = (MyTopBar) findViewById(R.id.topbar);
		topBar.setContentTitle(R.string.trans_case);
		topBar.titleImage.setBackgroundResource(R.drawable.icon_bus_inquiry);
		transCaseListView = (ExpandableListView) findViewById(R.id.transcase_listview);
		// Passing null removes the default expand arrow, and a divider height of 0 removes the gap
		// between rows.
		transCaseListView.setGroupIndicator(null);
		transCaseListView.setDividerHeight(0);
	}

	@Override
	protected final void initData() {
		transCaseListView.setOnGroupClickListener(new TransGroupClickListener(this));
		transCaseListView.setOnGroupCollapseListener(new TransGroupCollapseListener(this));
		transCaseListView.setOnGroupExpandListener(new TransGroupExpandListener(this));
	}

	@Override
	protected final void initListener() {
		transAdapter = new TransLineAdapter(this);
		transAdapter.busPaths = app.busPaths;
		transCaseListView.setAdapter(transAdapter);
		// This call comes after setAdapter, so group 0 already exists in the adapter when it is
		// expanded.
		transCaseListView.expandGroup(0);
	}

}
