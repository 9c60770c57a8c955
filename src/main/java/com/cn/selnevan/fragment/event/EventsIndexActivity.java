/*
 * Events list screen with a segment control that switches between two EventListFragment tabs,
 * built with index 0 and 1. The first tab is created and shown in initData; the second is created
 * when first selected and reused after that. The title can be replaced by a "name" extra, and the
 * my-events link opens MyEventsActivity only after login.
 */
package com.cn.selnevan.fragment.event;

import app.ui.EventsSegmentListener;
import app.ui.ScreenUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseTabFragmentActivity;
import com.cn.selnevan.fragment.event.fragment.EventListFragment;
import com.cn.selnevan.view.segmentcontrol.SegmentControl;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class EventsIndexActivity extends BaseTabFragmentActivity {

	private View backLayout;
	private SegmentControl titleControl;
	private EventListFragment allEventsFragment;
	private EventListFragment favEventsFragment;
	private TextView titleText;
	private View myEventsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.events_index_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		backLayout = findViewById(R.id.back_layout);
		myEventsView = findViewById(R.id.myevent_textview);
		titleControl = (SegmentControl) findViewById(R.id.title_control);
		titleText = (TextView) findViewById(R.id.content_title_textview);
	}

	@Override
	protected final void initListeners() {
		backLayout.setOnClickListener(this);
		titleControl.listener = new EventsSegmentListener(EventsIndexActivity.this);
		myEventsView.setOnClickListener(this);

	}

	@Override
	protected final void initData() {
		String name = getIntent().getStringExtra("name");
		// With no "name" extra, the title set in the layout stays.
		if(name!=null)
		titleText.setText(name);
		// The first tab is stored both as currentFragment and as allEventsFragment, so showTab(0)
		// reuses it instead of creating another instance.
		currentFragment = allEventsFragment = new EventListFragment(0);
		showFragment(currentFragment);
	}



	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back_layout:
			this.onBackPressed();
			break;
		case R.id.myevent_textview:
			// When ScreenUtils.verboseEnabled is false, login starts and MyEventsActivity is not
			// opened.
			if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLogin(EventsIndexActivity.this);
				return;
			}

			startActivity(new Intent(EventsIndexActivity.this,
					MyEventsActivity.class));
			break;
		}
	}

	/**
	 * Called from EventsSegmentListener with the selected segment. Index 0 or 1 is passed straight
	 * into the fragment constructor, and each fragment is built once and reused; any other index
	 * is ignored.
	 */
	public static void showTab(EventsIndexActivity activity, int index) {
		switch (index) {
		case 0:
			if (activity.allEventsFragment == null) {
				activity.allEventsFragment = new EventListFragment(index);
			}

			activity.switchFragment(activity.currentFragment,
					activity.allEventsFragment);
			break;
		case 1:
			if (activity.favEventsFragment == null) {
				activity.favEventsFragment = new EventListFragment(index);
			}

			activity.switchFragment(activity.currentFragment,
					activity.favEventsFragment);
			break;
		}
	}

}
