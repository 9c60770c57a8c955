/*
 * Lists the people waiting at a station, with pull-to-refresh in both a list and a grid view. A
 * toggle switches between the two views. Both adapters start on the same result list. If
 * AvatarResources.waitPeopleList already holds entries, they are shown without a request.
 * Otherwise a signed request is sent for the station id taken from the intent, and its callback
 * gets this activity through the static accessors.
 */
package com.cn.selnevan.fragment.station;

import app.ui.AvatarResources;
import app.ui.ApiUrls;
import app.ui.FormRequest;
import app.ui.WaitPeopleAdapter;
import app.ui.WaitPeopleAdapter2;
import app.ui.WaitPeopleCallback;
import app.ui.WaitPeopleGridRefreshListener;
import app.ui.WaitPeopleListRefreshListener;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.cn.selnevan.model.WaitPeopleBean;
import com.cn.selnevan.view.MyProgressBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WaitPeopleActivity extends BaseActivity {
	private PullToRefreshListView waitListView;
	private PullToRefreshGridView waitGridView;
	private WaitPeopleAdapter2 listAdapter;
	private WaitPeopleAdapter gridAdapter;
	private MyProgressBar progressBar;
	private StatelistLinearlayout listOrGridLayout;
	private ImageView listOrGridImage;
	private String stationId;
	/**
	 * Both adapters are given this same list object in initData, so a change to its contents shows
	 * in both views.
	 */
	private List<WaitPeopleBean> result = new ArrayList();

	public static PullToRefreshListView getWaitListView(WaitPeopleActivity ac) {
		return ac.waitListView;
	}

	public static PullToRefreshGridView getWaitGridView(WaitPeopleActivity ac) {
		return ac.waitGridView;
	}

	public static WaitPeopleAdapter2 getListAdapter(WaitPeopleActivity ac) {
		return ac.listAdapter;
	}

	public static WaitPeopleAdapter getGridAdapter(WaitPeopleActivity ac) {
		return ac.gridAdapter;
	}

	public static MyProgressBar getProgressBar(WaitPeopleActivity ac) {
		return ac.progressBar;
	}

	/**
	 * This replaces the field itself. The adapters keep the list reference they were last given.
	 */
	public static void setWaitList(WaitPeopleActivity ac, List ls) {
		ac.result = ls;
	}

	public static List getWaitList(WaitPeopleActivity ac) {
		return ac.result;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		// The layout is set before super.onCreate so that the lookups in initView find their
		// views.
		this.setContentView(R.layout.wait_people_layout);
		super.onCreate(arg0);
	}

	@Override
	protected final void initView() {
		this.listOrGridLayout = (StatelistLinearlayout) findViewById(R.id.list_or_grid_layout);
		this.listOrGridLayout
				.setNormalShape(Color.WHITE, 0.0F, 0, 0)
				.setPressedShape(getResources().getColor(R.color.bgcolor), 0.0F, 0, 0)
				.applyStateList();
		this.listOrGridImage = (ImageView) findViewById(R.id.list_or_grid_imageview);
		this.waitListView = (PullToRefreshListView) findViewById(R.id.wait_listview);
		this.waitListView.getRefreshableView().setDividerHeight(0);
		this.waitListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		this.waitGridView = (PullToRefreshGridView) findViewById(R.id.wait_gridview);
		this.waitGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The grid starts hidden, so the list is the default view until the toggle is tapped.
		this.waitGridView.setVisibility(View.GONE);
		this.progressBar = (MyProgressBar) findViewById(R.id.myprogressbar);
	}

	@Override
	protected final void initListener() {
		this.waitListView.setOnRefreshListener(new WaitPeopleListRefreshListener(
				this));
		this.waitGridView.setOnRefreshListener(new WaitPeopleGridRefreshListener(
				this));
	}

	@Override
	protected final void initData() {
		this.stationId = this.getIntent().getStringExtra("stationId");
		this.listAdapter = new WaitPeopleAdapter2(this);
		this.listAdapter.app = (MyApplication) getApplication();
		this.listAdapter.people = this.result;
		this.waitListView.setAdapter(this.listAdapter);
		this.gridAdapter = new WaitPeopleAdapter(this);
		this.gridAdapter.app = (MyApplication) getApplication();
		this.gridAdapter.people = this.result;
		this.waitGridView.setAdapter(this.gridAdapter);
		// If the shared list is non-empty, both adapters use it and no request is made. If it is
		// null or empty, the progress bar is shown and a fetch starts.
		if (null != AvatarResources.waitPeopleList
				&& !AvatarResources.waitPeopleList.isEmpty()) {
			this.listAdapter.people = AvatarResources.waitPeopleList;
			this.listAdapter.notifyDataSetChanged();
			this.gridAdapter.people = AvatarResources.waitPeopleList;
			this.gridAdapter.notifyDataSetChanged();
		} else {
			this.progressBar.setVisibility(View.VISIBLE);
			this.loadWaitPeople();
		}
	}

	/**
	 * Static entry point so code outside the class can start another fetch for the current
	 * stationId.
	 */
	public static void reloadWaitList(WaitPeopleActivity a) {
		a.loadWaitPeople();
	}

	private void loadWaitPeople() {
		// For stationId "123", the signed argument is "st_id123" and the URL ends with
		// "?st_id=123".
		new FormRequest().getSigned(new String[] { "st_id" + this.stationId },
				ApiUrls.waitPeopleUrl + "?st_id=" + this.stationId,
				new WaitPeopleCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_layout:
			this.onBackPressed();
			break;
		case R.id.list_or_grid_layout:
			// The current visibility decides the direction. When the list is visible it is hidden,
			// the grid is shown and icon_listmodel is set. Otherwise the reverse happens with
			// icon_gridmodel.
			if (this.waitListView.isShown()) {
				this.listOrGridImage
						.setBackgroundResource(R.drawable.icon_listmodel);
				this.waitListView.setVisibility(View.GONE);
				this.waitGridView.setVisibility(View.VISIBLE);
			} else {
				this.listOrGridImage
						.setBackgroundResource(R.drawable.icon_gridmodel);
				this.waitListView.setVisibility(View.VISIBLE);
				this.waitGridView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
		super.onClick(view);
	}

	@Override
	public void onBackPressed() {
		Intent result = new Intent();
		result.setClassName(getIntent().getStringExtra("url"),this.getComponentName().getClassName());
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives RESULT_OK.
		this.setResult(RESULT_OK);
		super.onBackPressed();
	}
}
