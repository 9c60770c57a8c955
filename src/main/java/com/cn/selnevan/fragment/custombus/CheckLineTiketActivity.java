/*
 * Lists tickets for ended lines in a pull-to-refresh list and checks a ticket code that is typed
 * in or scanned with CaptureActivity. loadPage pages through ApiUrls.endedLinesUrl ten items at a
 * time, and searchByCode sends a code to ApiUrls.checkTicketUrl. Both requests sign their
 * parameters and hand the response to callback classes that are given this activity. The public
 * static accessors expose the list, adapter, empty view, data list, prompt dialog and loading flag
 * to code holding the activity.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.ApiUrls;
import app.ui.CheckLineAdapter;
import app.ui.CheckLineDialog;
import app.ui.CheckLineListHandler;
import app.ui.CheckLineLoadCallback;
import app.ui.CheckLineRefreshListener;
import app.ui.CheckLineSubmitCallback;
import app.ui.ErrorCodeJsonCallback;
import app.ui.FormRequest;
import app.ui.LineDataService;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.model.BusBaseBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.zxing.CaptureActivity;

import java.util.ArrayList;

public class CheckLineTiketActivity extends BaseActivity {

	private CheckLineDialog promptDialog;
	private PullToRefreshListView listView;
	private EditText ticketEdit;
	private TextView scanNumText;
	private View emptyView, scanBtn, checkBtn;
	
	private CheckLineAdapter adapter;
	
	private ArrayList<BusBaseBean> dataList;
	
	/**
	 * 1-based page number of the last request; any load that is not a load-more resets it to 1.
	 */
	private int pageIndex;
	
	public static void dismissDialog(CheckLineTiketActivity self, Dialog dialog) {
		self.dismissDialog(dialog);
	}
	
	/**
	 * False while a page request is outstanding; loadPage clears it and resetLoadingDone sets it
	 * back.
	 */
	private boolean loadingDone = true;

	public static View getEmptyView(CheckLineTiketActivity self) {
		return self.emptyView;
	}

	public static TextView getScanNumText(CheckLineTiketActivity self) {
		return self.scanNumText;
	}

	public static PullToRefreshListView getListView(CheckLineTiketActivity self) {
		return self.listView;
	}

	public static CheckLineAdapter getAdapter(CheckLineTiketActivity self) {
		return self.adapter;
	}

	public static boolean isLoadingDone(CheckLineTiketActivity self) {
		return self.loadingDone;
	}

	public static void resetLoadingDone(CheckLineTiketActivity self) {
		self.loadingDone = true;
	}

	/**
	 * Raw list types; the element type is not checked here.
	 */
	public static void setDataList(CheckLineTiketActivity self, ArrayList dataList) {
		self.dataList = dataList;
	}

	public static ArrayList getDataList(CheckLineTiketActivity self) {
		return self.dataList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.checklinetiket_layout);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected final void initView() {
		ticketEdit = (EditText) findView(R.id.tiket_edittext);
		scanBtn = findView(R.id.scan_btn);
		checkBtn = findView(R.id.check_btn);
		scanNumText = (TextView) findView(R.id.scannum_tv);
		listView = (PullToRefreshListView) findView(R.id.checkline_listview);
		emptyView = findView(R.id.empty_tv);
		
	}
	
	@Override
	protected final void initData() {
		// Both pull directions are enabled, and CheckLineRefreshListener is given this activity to
		// handle either one.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
    	listView.setOnRefreshListener(new CheckLineRefreshListener(this));
    	scanBtn.setOnClickListener(this);
    	checkBtn.setOnClickListener(this);
	}

	@Override
	protected final void initListener() {
		adapter = new CheckLineAdapter(this);
    	listView.setAdapter(adapter);

    	// The first load is sent with a null direction, so it starts at page 1.
    	showLoading(true);
    	loadPage(null);
	}

	public static void searchTickets(CheckLineTiketActivity self, String dir) {
		self.loadPage(dir);
	}
	
	/**
	 * A direction equal to loadMoreTag advances the page; anything else, null included, restarts
	 * at 1. For example, the initial load asks for page 1, two load-mores ask for 2 and then 3,
	 * and a refresh goes back to 1.
	 */
	private void loadPage(String direction) {
		if(loadMoreTag.equals(direction)) {
    		pageIndex++;
    	} else {
    		pageIndex = 1;
    	}
    	loadingDone = false;
    	
    	LineDataService service =
				LineDataService.SingletonHolder.getInstance();
		CheckLineLoadCallback callback = new CheckLineLoadCallback(this, direction);
		// The signature entries join key and value with no separator and mirror the query string;
		// for example page 3 gives "page3" and "per_page10" for ?page=3&per_page=10.
		String[] signParams = {"page" + pageIndex, "per_page10", MyApplication.appendUserId("user_id")};
		String url = ApiUrls.endedLinesUrl + "?page=" + pageIndex + "&per_page=10"
				+ MyApplication.getUserParam("user_id");
		new FormRequest(this);
		FormRequest.get(signParams, url, new CheckLineListHandler(service, callback));
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.scan_btn:
			// Request code 1000 ties this scan to the matching case in onActivityResult.
			startActivityForResult(new Intent(this, CaptureActivity.class).putExtra("iscustomresult", true), 1000);
			break;
		case R.id.check_btn:
			String code = ticketEdit.getText().toString();
			// Blank or whitespace-only input sends nothing; otherwise the code is sent untrimmed.
			if (!"".equals(code.trim())) {
				searchByCode(code);
			}
			break;
		default:
			break;
		}
	}
	
	public static void setPromptDialog(CheckLineTiketActivity self, CheckLineDialog d) {
		self.promptDialog = d;
	}
	
	public static CheckLineDialog getPromptDialog(CheckLineTiketActivity self) {
		return self.promptDialog;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, and super is called only in that case; the scanned code is
		// read from the "value" extra.
		if(Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1000:
				if (null != data) {
					String code = data.getStringExtra("value");
					searchByCode(code);
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Loading is shown before the request. The signature entry "code" plus the code mirrors the
	 * ?code= query; for example code A1 gives "codeA1".
	 */
	private void searchByCode(String code) {
		showLoading(true);
		LineDataService service =
				LineDataService.SingletonHolder.getInstance();
		CheckLineSubmitCallback callback = new CheckLineSubmitCallback(this);
		String[] signParams = {"code" + code, MyApplication.appendUserId("user_id")};
		String url = ApiUrls.checkTicketUrl + "?code=" + code + MyApplication.getUserParam("user_id");
		new FormRequest(this);
		FormRequest.get(signParams, url, new ErrorCodeJsonCallback(service, callback));
	}
}
