package com.cn.selnevan.fragment.circles.fragment;

import app.ui.BusApiClient;
import app.ui.CircleMainCountCallback;
import app.ui.CircleMainHandler;
import app.ui.ScreenUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.circles.CircleMsgActivity;
import com.cn.selnevan.fragment.circles.WriteNewDynamicActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The circle screen (the main screen's fourth tab, and CirclesMainActivity): the post feed of
 * CircleFragment with its recommended / newest tabs, a write button and the message button whose
 * badge shows the replies, @-mentions and praises not yet seen. Login (1000) and a new post
 * (4000) come back through onActivityResult and reload the feed.
 */
public class CircleMainFragment extends BaseFragment {
	/** Message 0 refreshes the badge (sent by the message centre after the user opened a list). */
	public static Handler handler;
	/** The title; null keeps the layout's. */
	public String title;
	public int atCount, diggCount, replyCount;
	private TextView msgNumView, recommendTab, newTab;
	private CircleFragment circleFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.circle_main_layout, null);
		handler = new CircleMainHandler(this);
		if (title != null) {
			((TextView) view.findViewById(R.id.content_title_textview)).setText(title);
		}
		msgNumView = (TextView) view.findViewById(R.id.msgnum_tv);
		recommendTab = (TextView) view.findViewById(R.id.recommanddynamic_tv);
		newTab = (TextView) view.findViewById(R.id.newdynamic_tv);
		recommendTab.setOnClickListener(this);
		newTab.setOnClickListener(this);
		view.findViewById(R.id.msgimageview).setOnClickListener(this);
		view.findViewById(R.id.newpost_tv).setOnClickListener(this);
		recommendTab.setSelected(true);
		if (circleFragment == null) {
			circleFragment = new CircleFragment();
			getFragmentManager().beginTransaction().replace(R.id.circle_content, circleFragment).commit();
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (ScreenUtils.verboseEnabled) {
			BusApiClient.SingletonHolder.getInstance().loadNotice(getActivity(), new CircleMainCountCallback(this));
		}
	}

	/**
	 * Shows the number of new messages: each count minus the one saved when its list was last
	 * opened, "99+" above 99, hidden when none is new.
	 */
	public static void updateBadge(CircleMainFragment fragment) {
		if (fragment.msgNumView == null || fragment.getActivity() == null) {
			return;
		}
		int count = Math.max(0, fragment.atCount - MyApplication.getIntPreference(fragment.getActivity(), "at_count"))
				+ Math.max(0, fragment.diggCount - MyApplication.getIntPreference(fragment.getActivity(), "digg_count"))
				+ Math.max(0, fragment.replyCount - MyApplication.getIntPreference(fragment.getActivity(), "reply_count"));
		fragment.msgNumView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
		fragment.msgNumView.setText(count > 99 ? "99+" : String.valueOf(count));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.recommanddynamic_tv:
		case R.id.newdynamic_tv:
			recommendTab.setSelected(v.getId() == R.id.recommanddynamic_tv);
			newTab.setSelected(v.getId() == R.id.newdynamic_tv);
			circleFragment.setCategory(v.getId() == R.id.recommanddynamic_tv ? 0 : 1);
			break;
		case R.id.msgimageview:
			if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLoginForResult(getActivity(), 1000);
				return;
			}
			startActivity(new Intent(getActivity(), CircleMsgActivity.class));
			break;
		case R.id.newpost_tv:
			if (!ScreenUtils.verboseEnabled) {
				MyApplication.startLoginForResult(getActivity(), 1000);
				return;
			}
			getActivity().startActivityForResult(new Intent(getActivity(), WriteNewDynamicActivity.class), 4000);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (circleFragment != null && CircleFragment.isIdle(circleFragment)) {
			circleFragment.loadPage(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START.toString(), true);
		}
		if (requestCode == 1000 && ScreenUtils.verboseEnabled) {
			BusApiClient.SingletonHolder.getInstance().loadNotice(getActivity(), new CircleMainCountCallback(this));
		}
	}
}
