/*
 * Shows second-hand goods in a pull-to-refresh grid, filtered by category, area and origin. On
 * start it reads the category from the intent, attaches the grid adapter, asks for plate types
 * through PlateResultCallback and loads page 1. Filter and refresh helpers reach this activity's
 * fields through the static accessors and call loadData or requestPageOf. requestPage moves to the
 * next page on load-more and back to page 1 otherwise. Posting goes to the write screen or to
 * login, and a successful post reloads the grid.
 */
package com.cn.selnevan.fragment.natives;

import app.ui.ListingApi;
import app.ui.PlateResultCallback;
import app.ui.ProductGridAdapter;
import app.ui.ScreenUtils;
import app.ui.SecondaryFilterClickListener;
import app.ui.SecondaryListCallback;
import app.ui.SecondaryRefreshListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.natives.model.NativePlateBean;
import com.cn.selnevan.fragment.natives.model.SecondaryBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class SecondaryActivity extends BaseActivity {

	private TextView classView, priceView, fromView;
	private View lineView, emptyView;
	private PullToRefreshGridView gridView;
	private ProductGridAdapter adapter;
	/**
	 * Cleared by each requestPage and set again by resetFirstLoad, so helpers can tell whether a
	 * request has been sent since the last reset.
	 */
	private boolean firstLoad = true;
	private ArrayList<SecondaryBean> items;
	/**
	 * Filters sent with every list request; categoryId comes from the intent, and area and origin
	 * stay null until a helper sets them.
	 */
	private String categoryId, area, origin;
	/**
	 * Static, so one list is shared by every instance in the process and outlives this activity.
	 */
	public static List<NativePlateBean> plates;
	View.OnClickListener clickListener = new SecondaryFilterClickListener(this);
	private int page = 1;
	private Handler handler = new Handler();

	public static View getLineView(SecondaryActivity activity) {
		return activity.lineView;
	}

	public static View getEmptyView(SecondaryActivity activity) {
		return activity.emptyView;
	}

	public static TextView getClassView(SecondaryActivity activity) {
		return activity.classView;
	}

	public static TextView getPriceView(SecondaryActivity activity) {
		return activity.priceView;
	}

	public static TextView getFromView(SecondaryActivity activity) {
		return activity.fromView;
	}

	public static PullToRefreshGridView getGridView(SecondaryActivity activity) {
		return activity.gridView;
	}

	public static ProductGridAdapter getAdapter(SecondaryActivity activity) {
		return activity.adapter;
	}

	public static boolean isFirstLoad(SecondaryActivity activity) {
		return activity.firstLoad;
	}

	public static void resetFirstLoad(SecondaryActivity activity) {
		activity.firstLoad = true;
	}

	public static void setItems(SecondaryActivity activity, ArrayList items) {
		activity.items = items;
	}

	public static ArrayList getItems(SecondaryActivity activity) {
		return activity.items;
	}

	public static String getCategoryId(SecondaryActivity activity) {
		return activity.categoryId;
	}

	public static void setCategoryId(SecondaryActivity activity, String categoryId) {
		activity.categoryId = categoryId;
	}

	public static void setArea(SecondaryActivity activity, String area) {
		activity.area = area;
	}

	public static void setOrigin(SecondaryActivity activity, String origin) {
		activity.origin = origin;
	}

	public static String getArea(SecondaryActivity activity) {
		return activity.area;
	}

	public static String getOrigin(SecondaryActivity activity) {
		return activity.origin;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.secondary_main_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		classView = (TextView) findView(R.id.class_tv);
		priceView = (TextView) findView(R.id.price_tv);
		fromView = (TextView) findView(R.id.from_tv);
		gridView = (PullToRefreshGridView) findView(R.id.product_gridview);
		lineView = findView(R.id.line);
		emptyView = findView(R.id.empty_tv);
	}

	@Override
	protected final void initData() {
		classView.setOnClickListener(clickListener);
		priceView.setOnClickListener(clickListener);
		fromView.setOnClickListener(clickListener);
		// The empty view uses this activity's onClick, which opens the posting screen or login.
		emptyView.setOnClickListener(this);
		// BOTH enables pull-down and pull-up, and both gestures go to the one refresh listener.
		gridView.setMode(PullToRefreshBase.Mode.BOTH);
		gridView.setOnRefreshListener(new SecondaryRefreshListener(this));
	}

	@Override
	protected final void initListener() {
		categoryId = getIntent().getStringExtra("category_id");
		adapter = new ProductGridAdapter(this);
		gridView.setAdapter(adapter);
		// The plate-type request is issued before the first page request, and its result goes to
		// PlateResultCallback with this activity.
		ListingApi.Holder.getInstance().loadPlateTypes(this, new PlateResultCallback(this));
		loadData();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.empty_tv:
		case R.id.edit_btn:
			// Without the ScreenUtils flag the user is sent to login instead of the posting
			// screen.
			if (ScreenUtils.verboseEnabled) {
				// Request code 2000 is matched in onActivityResult to reload after a post.
				startActivityForResult(new Intent(this, WriteSecondaryActivity.class), 2000);
			} else {
				MyApplication.startLogin(this);
			}
			break;
		}
	}

	/**
	 * Public, so other code can restart the grid from page 1 with the current filters.
	 */
	public final void loadData() {
		showLoading(true);
		requestPage(null);
	}

	public static void requestPageOf(SecondaryActivity activity, String orientation) {
		activity.requestPage(orientation);
	}

	private void requestPage(String orientation) {
		// A null orientation never equals loadMoreTag, so it resets to page 1; each load-more adds
		// one, for example 1, 2, 3.
		if (loadMoreTag.equals(orientation)) {
			page++;
		} else {
			page = 1;
		}
		firstLoad = false;
		// The orientation goes to the callback, so it can tell a fresh first page from a further
		// page.
		ListingApi.Holder.getInstance().loadSecondList(this, null, categoryId, area, origin, page, new SecondaryListCallback(this, orientation));
	}

	public static Handler getHandler(SecondaryActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK answer to request 2000 reloads the grid from page 1.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2000:
				loadData();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
