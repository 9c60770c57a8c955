/*
 * Lists rental houses in a pull-to-refresh list, filtered by area, price, origin, rent type and
 * further values from the starting intent. Filter taps and pull gestures go to helper listeners,
 * which read and write this activity's fields through the static accessors and then call
 * loadDataFor or requestPageOf. requestPage keeps the page number, sends every filter with each
 * request, and hands the answer to a callback. The empty view and the edit button open the posting
 * screen, or login, and a successful post reloads the list from page one.
 */
package com.cn.selnevan.fragment.natives;

import app.ui.ListingApi;
import app.ui.RentalFilterClickListener;
import app.ui.RentalListRefreshListener;
import app.ui.ScreenUtils;
import app.ui.SecondaryAdapter;
import app.ui.SecondaryBeanLoadCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class RentalActivity extends BaseActivity {

	private TextView areaView, priceView, fromView, modeView;
	private View lineView, emptyView;
	private PullToRefreshListView listView;
	/**
	 * True until a request is sent: requestPage clears it and resetFirstLoad sets it again, so
	 * helpers can tell whether a request has gone out since the last reset.
	 */
	private boolean firstLoad = true;
	private SecondaryAdapter adapter;
	private ArrayList<SecondaryBean> items;
	/**
	 * Filter values sent with every list request; each stays null unless an intent extra or a
	 * filter listener sets it.
	 */
	private String area, price, origin, direction, rentType, rooms, decoration;
	View.OnClickListener clickListener = new RentalFilterClickListener(this);
	/**
	 * One-based number of the page last requested.
	 */
	private int page = 1;
	/**
	 * Created with the activity and handed out by getHandler, so helpers can post work to the
	 * thread it was created on.
	 */
	private Handler handler = new Handler();

	public static TextView getAreaView(RentalActivity activity) {
		return activity.areaView;
	}

	public static TextView getPriceView(RentalActivity activity) {
		return activity.priceView;
	}

	public static TextView getFromView(RentalActivity activity) {
		return activity.fromView;
	}

	public static TextView getModeView(RentalActivity activity) {
		return activity.modeView;
	}

	public static View getLineView(RentalActivity activity) {
		return activity.lineView;
	}

	public static View getEmptyView(RentalActivity activity) {
		return activity.emptyView;
	}

	public static PullToRefreshListView getListView(RentalActivity activity) {
		return activity.listView;
	}

	public static boolean isFirstLoad(RentalActivity activity) {
		return activity.firstLoad;
	}

	public static void resetFirstLoad(RentalActivity activity) {
		activity.firstLoad = true;
	}

	public static void setItems(RentalActivity activity, ArrayList items) {
		activity.items = items;
	}

	public static ArrayList getItems(RentalActivity activity) {
		return activity.items;
	}

	public static SecondaryAdapter getAdapter(RentalActivity activity) {
		return activity.adapter;
	}

	public static String getArea(RentalActivity activity) {
		return activity.area;
	}

	public static void setArea(RentalActivity activity, String area) {
		activity.area = area;
	}

	public static void setPrice(RentalActivity activity, String price) {
		activity.price = price;
	}

	public static void setOrigin(RentalActivity activity, String origin) {
		activity.origin = origin;
	}

	public static String getPrice(RentalActivity activity) {
		return activity.price;
	}

	public static String getOrigin(RentalActivity activity) {
		return activity.origin;
	}

	public static void setRentType(RentalActivity activity, String rentType) {
		activity.rentType = rentType;
	}

	public static String getRentType(RentalActivity activity) {
		return activity.rentType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.rental_main_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		areaView = (TextView) findView(R.id.area_tv);
		priceView = (TextView) findView(R.id.price_tv);
		fromView = (TextView) findView(R.id.from_tv);
		modeView = (TextView) findView(R.id.mode_tv);
		lineView = findView(R.id.line);
		emptyView = findView(R.id.empty_tv);
		listView = (PullToRefreshListView) findView(R.id.product_listview);
	}

	@Override
	protected final void initData() {
		areaView.setOnClickListener(clickListener);
		priceView.setOnClickListener(clickListener);
		fromView.setOnClickListener(clickListener);
		modeView.setOnClickListener(clickListener);
		// The empty view uses this activity's own onClick rather than the filter listener, so
		// tapping it leads to the posting screen.
		emptyView.setOnClickListener(this);
		// BOTH allows pull-down and pull-up gestures, and both go to the one refresh listener
		// below.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new RentalListRefreshListener(this));
	}

	@Override
	protected final void initListener() {
		// Initial filters come from the starting intent; any extra that was not supplied leaves
		// its filter null.
		rooms = getIntent().getStringExtra("rooms");
		area = getIntent().getStringExtra("district_id");
		decoration = getIntent().getStringExtra("decoration");
		direction = getIntent().getStringExtra("direction");
		origin = getIntent().getStringExtra("origin");
		rentType = getIntent().getStringExtra("rent_type");
		decoration = getIntent().getStringExtra("decoration");
		// The adapter is attached before the first load so it is already in the list when results
		// arrive.
		adapter = new SecondaryAdapter(this);
		listView.setAdapter(adapter);
		loadData();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.empty_tv:
		case R.id.edit_btn:
			// Posting needs the ScreenUtils flag; when the flag is off the user is sent to login
			// instead.
			if (ScreenUtils.verboseEnabled) {
				// Request code 1000 is the one onActivityResult matches to reload after a post.
				startActivityForResult(new Intent(this, WriteRentHouseActivity.class), 1000);
			} else {
				MyApplication.startLogin(this);
			}
			break;
		}
	}

	public static void loadDataFor(RentalActivity activity) {
		activity.loadData();
	}

	/**
	 * Restarts the list: shows loading, then requests with a null orientation, which never equals
	 * loadMoreTag and so resets to page 1.
	 */
	private void loadData() {
		showLoading(true);
		requestPage(null);
	}

	public static void requestPageOf(RentalActivity activity, String orientation) {
		activity.requestPage(orientation);
	}

	private void requestPage(String orientation) {
		// equals is called on loadMoreTag, so a null orientation is handled. For example, a first
		// load gives page 1, two load-more requests then give 2 and 3, and any other orientation
		// goes back to 1.
		if (loadMoreTag.equals(orientation)) {
			page++;
		} else {
			page = 1;
		}
		firstLoad = false;
		// The orientation is passed to the callback, so it knows whether its answer is a fresh
		// first page or a further page.
		ListingApi.Holder.getInstance().loadHouseList(this, null, area, price, origin, rentType, decoration, rooms, direction, page, new SecondaryBeanLoadCallback(this, orientation));
	}

	public static Handler getHandler(RentalActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is acted on; for request 1000 the list restarts from page 1 so the new
		// post can appear.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1000:
				loadData();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
