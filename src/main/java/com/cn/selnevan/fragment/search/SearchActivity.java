/*
 * Runs the search screen: a text field, a row of tag buttons built from the shared historyList, a
 * history list and a result list, and an optional ad bar. Text changes go to SearchTextWatcher,
 * and searches and history loads run as tasks created by search and loadHistory. When a task is an
 * AsyncTask it is started through NBSAsyncTaskInstrumentation. Other classes reach the views,
 * adapters and handler through static accessors that take the activity. openLineDetail and
 * openStationDetail resolve a name through MyApplication.locationHelper and start the matching
 * detail activity only when a match is found.
 */
package com.cn.selnevan.fragment.search;

import app.ui.AppConfig;
import app.ui.ClearHistoryDialogListener;
import app.ui.AdManager2;
import app.ui.LoadHistoryTask;
import app.ui.SearchActivityHandler;
import app.ui.SearchHistoryClickListener;
import app.ui.SearchResultAdapter;
import app.ui.SearchTask;
import app.ui.SearchTextWatcher;
import app.ui.AppUtils;
import app.ui.StringUtils;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.fragment.view.ShapeTextView;
import com.cn.selnevan.fragment.view.StatelistTextview;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.LineBean;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {
	private EditText searchEditText;
	private View deleteButton;
	private LinearLayout hotSearchLayout;
	private ListView historyListView;
	private ListView searchListView;
	private ShapeTextView clearHistoryButton;
	/**
	 * The field is static, so it belongs to the class rather than to one activity and keeps its
	 * contents across instances. initListener reads it to build the tag row.
	 */
	public static ArrayList<BusBaseBean> historyList;
	private SearchResultAdapter historyAdapter;
	private SearchResultAdapter searchAdapter;
	private ViewGroup adContainer;
	private AdManager2 adManager;

	/**
	 * The handler is built at field initialization with this activity, and other classes get it
	 * through getHandler.
	 */
	private Handler handler = new SearchActivityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.search_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		searchEditText = (EditText) findView(R.id.search_edittext);
		hotSearchLayout = (LinearLayout) findView(R.id.hotsearch_layout);
		historyListView = (ListView) findView(R.id.searchhistory_listview);
		clearHistoryButton = (ShapeTextView) findView(R.id.cleathistory_button);
		searchListView = (ListView) findView(R.id.search_listview);
		deleteButton = findView(R.id.delete_button);
		adContainer = (ViewGroup) findView(R.id.adbar);
	}

	@Override
	protected final void initData() {
		deleteButton.setOnClickListener(this);
		// The clear-history button gets the same grey fill, rgb(214, 214, 214), as the normal
		// state of the tag buttons.
		clearHistoryButton.applyShape(Color.rgb(214, 214, 214), 128, 0, 0);
		clearHistoryButton.setOnClickListener(this);
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	protected final void initListener() {
		// 生成热门搜索标签
		if (historyList != null && !historyList.isEmpty()) {
			// The row is emptied first, so running this again does not stack a second set of tags
			// after the first.
			hotSearchLayout.removeAllViews();
			int size = historyList.size();
			for (int i = 0; i < size; i++) {
				BusBaseBean temp = historyList.get(i);
				StatelistTextview hotSearchTv = new StatelistTextview(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each tag gets 10dp of margin on the left and right. Its padding, set below, is
				// 10dp horizontal and 5dp vertical.
				params.leftMargin = AppUtils.dipToPx(this, 10);
				params.rightMargin = AppUtils.dipToPx(this, 10);
				hotSearchTv.setLayoutParams(params);
				hotSearchLayout.addView(hotSearchTv);
				// A tag shows the grey fill normally and the green_1 colour while pressed.
				hotSearchTv.setNormalShape(Color.rgb(214, 214, 214), 128, 0, 0)
						.setPressedShape(getColorById(R.color.green_1), 128, 0, 0).applyStateList();
				hotSearchTv.setPadding(AppUtils.dipToPx(this, 10), AppUtils.dipToPx(this, 5),
						AppUtils.dipToPx(this, 10), AppUtils.dipToPx(this, 5));
				hotSearchTv.setTextColor(Color.rgb(112, 117, 115));
				hotSearchTv.setText(temp.extraInfo);
				// Each tag's listener is bound to its own BusBaseBean, so a click acts on that
				// entry and not on the last one in the loop.
				hotSearchTv.setOnClickListener(new SearchHistoryClickListener(this, temp));
			}
		}
		// 历史记录与搜索结果列表
		historyAdapter = new SearchResultAdapter(this);
		historyListView.setAdapter(historyAdapter);
		// History and search results use two separate SearchResultAdapter instances, so filling
		// one list leaves the other untouched.
		searchAdapter = new SearchResultAdapter(this);
		searchListView.setAdapter(searchAdapter);

		loadHistory();

		// The ad loads only when AppConfig.jdSearch is non-null and enabled. adManager is created
		// once and reused if this runs again, and onDestroy releases it.
		if (AppConfig.jdSearch != null && AppConfig.jdSearch.enabled) {
			if (adManager == null) {
				adManager = new AdManager2();
			}
			adManager.loadJdAd(this, AppConfig.jdSearch, adContainer);
		}
	}

	public static void openLineDetail(SearchActivity activity, String lineName) {
		// All lines matching the name are looked up, and the first match supplies the name, id,
		// code and direction sent to LineDetailActivity.
		ArrayList<LineBean> lineList = MyApplication.locationHelper.findLinesByName(lineName);
		Intent intent = new Intent(activity, LineDetailActivity.class);
		// When the lookup returns null or an empty list, the Intent is never started and the click
		// does nothing.
		if (lineList != null && !lineList.isEmpty()) {
			LineBean lineBean = lineList.get(0);
			// The name passed in is replaced with the matched line's own name.
			lineName = lineBean.lineName;
			String currentLineId = lineBean.lineId;
			String currentLineCode = lineBean.lineCode;
			String currentDirection = lineBean.direction;
			// A missing or invalid direction falls back to "0", so parseInt below gets a number.
			if (!StringUtils.isValid(currentDirection)) {
				currentDirection = "0";
			}
			intent.putExtra("passLineList", lineList);
			intent.putExtra("currentLineName", lineName);
			intent.putExtra("currentLineId", currentLineId);
			intent.putExtra("currentLineCode", currentLineCode);
			// parseInt needs the direction to be a decimal integer string; the "0" default meets
			// that.
			intent.putExtra("currentDirection", Integer.parseInt(currentDirection));

			activity.startActivity(intent);
		}
	}

	public static void openStationDetail(SearchActivity activity, String stationName) {
		// The second argument is passed as null. StationDetailActivity opens only when a station
		// is returned.
		BusStationBean stationBean = MyApplication.locationHelper.queryStation(stationName, (BusStationBean) null);
		if (stationBean != null) {
			Intent intent = new Intent(activity, StationDetailActivity.class);
			intent.putExtra("data", stationBean);
			activity.startActivity(intent);
		}
	}

	public static void reloadHistory(SearchActivity activity) {
		activity.loadHistory();
	}

	private void loadHistory() {
		LoadHistoryTask loadHistoryTask = new LoadHistoryTask(this);
		String[] params = {""};
		// An AsyncTask is started through NBSAsyncTaskInstrumentation.execute with the same
		// params; any other type is executed directly.
		if (!(loadHistoryTask instanceof AsyncTask)) {
			loadHistoryTask.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) loadHistoryTask, params);
		}
	}

	public static Handler getHandler(SearchActivity activity) {
		return activity.handler;
	}

	public static void search(SearchActivity activity, String content) {
		// The search text goes in through the constructor, not through the execute parameters.
		SearchTask searchTask = new SearchTask(activity, content);
		String[] params = {""};
		if (!(searchTask instanceof AsyncTask)) {
			searchTask.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) searchTask, params);
		}
	}

	@Override
	public void onClick(View v) {
		// The click is reported to NBSEventTrace before the switch handles it.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.delete_button:
				if (searchEditText != null) {
					// Clearing the field is followed by reloading the history, so the history view
					// is refreshed after the delete.
					searchEditText.setText(null);
				}
				loadHistory();
				break;
			case R.id.cleathistory_button:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.prompt).setMessage(R.string.clearhistory_confirm)
						.setIcon(android.R.drawable.ic_dialog_alert);
				// The positive button hands the clearing to ClearHistoryDialogListener. A null
				// negative listener only dismisses the dialog.
				builder.setPositiveButton(R.string.ok, new ClearHistoryDialogListener(this))
						.setNegativeButton(R.string.cancel, null).show();
				break;
			default:
				break;
		}
	}

	public static EditText getSearchEditText(SearchActivity activity) {
		return activity.searchEditText;
	}

	public static View getDeleteButton(SearchActivity activity) {
		return activity.deleteButton;
	}

	public static ListView getSearchListView(SearchActivity activity) {
		return activity.searchListView;
	}

	public static SearchResultAdapter getHistoryAdapter(SearchActivity activity) {
		return activity.historyAdapter;
	}

	public static SearchResultAdapter getSearchAdapter(SearchActivity activity) {
		return activity.searchAdapter;
	}

	public static ShapeTextView getClearHistoryButton(SearchActivity activity) {
		return activity.clearHistoryButton;
	}

	@Override
	protected void onDestroy() {
		// The ad manager is released before super.onDestroy, and only if an ad was ever requested.
		if (adManager != null) {
			adManager.release();
		}
		super.onDestroy();
	}
}
