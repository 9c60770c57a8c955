/*
 * Shows reply, at and prised message entries with count badges inside a pull-to-refresh scroll
 * view, and opens a list screen for each. On creation it shows a loading state and requests
 * counts: if Config.baseUrlH is not yet valid it loads domains through AppConfig first, otherwise
 * it calls BusApiClient.loadNotice directly. Results go to callback objects that are given this
 * fragment. The public static accessors let code outside the class reach the fragment's private
 * views and counts. A click saves the entry's current count to preferences, hides its badge and
 * signals CircleMainFragment.handler.
 */
package com.cn.selnevan.fragment.circles.fragment;

import app.ui.AppConfig;
import app.ui.ApiClient;
import app.ui.CircleMsgCountCallback;
import app.ui.CircleMsgLoadCallback;
import app.ui.CircleMsgLoginCallback;
import app.ui.CircleMsgRefreshListener;
import app.ui.BusApiClient;
import app.ui.Config;
import app.ui.ScreenUtils;
import app.ui.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseFragment;
import com.cn.selnevan.fragment.circles.MsgAtActivity;
import com.cn.selnevan.fragment.circles.MsgPrisedActivity;
import com.cn.selnevan.fragment.circles.MsgReplyActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class CircleMsgFragment extends BaseFragment {
	
	private TextView replyNumText, atNumText, prisedNumText;
	/**
	 * Latest counts, written through the static setters; onClick saves the matching one to
	 * preferences when its entry is opened.
	 */
	private int replyCount, atCount, prisedCount;
	private PullToRefreshScrollView scrollView;
	
	/**
	 * Static accessors take the fragment as an argument, so code that only holds a reference to it
	 * can read the badge views and set the counts.
	 */
	public static TextView getReplyNumView(CircleMsgFragment self) {
		return self.replyNumText;
	}
	
	public static TextView getAtNumView(CircleMsgFragment self) {
		return self.atNumText;
	}
	
	public static TextView getPrisedNumView(CircleMsgFragment self) {
		return self.prisedNumText;
	}
	
	public static void setAtCount(CircleMsgFragment self, int count) {
		self.atCount = count;
	}
	
	public static void setPrisedCount(CircleMsgFragment self, int count) {
		self.prisedCount = count;
	}
	
	public static void setReplyCount(CircleMsgFragment self, int count) {
		self.replyCount = count;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the fragment framework attaches the returned view.
		View view = inflater.inflate(R.layout.circlemsg_fragment, null);
		scrollView = (PullToRefreshScrollView) view.findViewById(R.id.notice_scrollview);
		View replyLayout = view.findViewById(R.id.reply_layout),
				atLayout = view.findViewById(R.id.at_layout),
				prisedLayout = view.findViewById(R.id.prised_layout);
		replyNumText = (TextView) view.findViewById(R.id.replynum_tv);
		atNumText = (TextView) view.findViewById(R.id.atnum_tv);
		prisedNumText = (TextView) view.findViewById(R.id.prisednum_tv);
		replyLayout.setOnClickListener(this);
		atLayout.setOnClickListener(this);
		prisedLayout.setOnClickListener(this);
		// Only a pull down from the top triggers a refresh, and the listener is given this
		// fragment.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(new CircleMsgRefreshListener(this));
        // The loading indicator is turned on before the first count request goes out.
        showLoading(true);
        requestMsgCount();
		return view;
	}
	
	public static void refreshMsgCount(CircleMsgFragment self) {
		self.requestMsgCount();
	}

	/**
	 * The domain URL must be known before the notice request, so an invalid Config.baseUrlH sends
	 * the request through domain loading first, with CircleMsgLoadCallback holding this fragment.
	 */
	private void requestMsgCount() {
		if (!StringUtils.isValid(Config.baseUrlH)) {
			AppConfig.AppConfigHolder.getInstance().loadDomains(new CircleMsgLoadCallback(this));
		} else {
			fetchMsgDetail();
		}
	}
	
	public static void refreshMsgDetail(CircleMsgFragment self) {
		self.fetchMsgDetail();
	}
	
	/**
	 * Uses the host activity as context; CircleMsgCountCallback receives the result together with
	 * this fragment.
	 */
	private void fetchMsgDetail() {
		BusApiClient.SingletonHolder.getInstance().loadNotice(getActivity(), new CircleMsgCountCallback(this));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.reply_layout:	
			// Each entry stores the count shown now under its own key ("reply_count", "at_count"
			// or "digg_count") before hiding its badge.
			MyApplication.putIntPreference(getActivity(), "reply_count", replyCount);
			replyNumText.setVisibility(View.INVISIBLE);
			startActivity(new Intent(getActivity(), MsgReplyActivity.class));
			break;
		case R.id.at_layout:
			MyApplication.putIntPreference(getActivity(), "at_count", atCount);
			atNumText.setVisibility(View.INVISIBLE);
			startActivity(new Intent(getActivity(), MsgAtActivity.class));
			break;
		case R.id.prised_layout:
			MyApplication.putIntPreference(getActivity(), "digg_count", prisedCount);
			prisedNumText.setVisibility(View.INVISIBLE);
			startActivity(new Intent(getActivity(), MsgPrisedActivity.class));
			break;
		default:
			break;
		}
		// Runs after every click, including ids not matched above; the static handler may be null,
		// and then nothing is sent.
		if (CircleMainFragment.handler != null) {
			CircleMainFragment.handler.sendEmptyMessage(0);	
		}
	}	
	
	/**
	 * When ScreenUtils.verboseEnabled is false, an auto-login runs first with
	 * CircleMsgLoginCallback; otherwise the notice request is sent at once.
	 */
	public static void checkLoginThenFetch(CircleMsgFragment self) {
		if (!ScreenUtils.verboseEnabled) {
            ApiClient.Holder.getInstance().autoLogin(self.getActivity(), new CircleMsgLoginCallback(self));
        } else {
            self.fetchMsgDetail();
        }
	}

}
