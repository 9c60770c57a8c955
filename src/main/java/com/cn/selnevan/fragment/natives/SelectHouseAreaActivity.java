/*
 * Lets the user pick a residential community from a searchable list and returns it to the calling
 * screen. A search sends the keyword, the stored location and a hashed key to the community
 * endpoint, and the response passes through PlateListResponseHandler and AreaSearchCallback. The
 * adapter holds this activity as its listener. When a pick reaches onResult, the chosen
 * NativePlateBean is put in a RESULT_OK intent and the screen closes.
 */
package com.cn.selnevan.fragment.natives;

import app.ui.TradeUrls;
import app.ui.ApiUrls;
import app.ui.AppUtils;
import app.ui.AreaSearchCallback;
import app.ui.ApiClient;
import app.ui.ListingApi;
import app.ui.PlateListAdapter;
import app.ui.PlateListResponseHandler;
import app.ui.ResultCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.natives.model.NativePlateBean;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class SelectHouseAreaActivity extends BaseActivity implements ResultCallback {

	private EditText searchEdit;
	private TextView promptView;
	private ListView listView;
	private PlateListAdapter adapter;
	/**
	 * Last keyword searched; null until the search button is first pressed with new text.
	 */
	private String keyword;

	@Override
	public final void onResult(int code, String message, Object data) {
		// A null data object is ignored and the screen stays open.
		NativePlateBean house = (NativePlateBean) data;
		if (null != house) {
			setResult(Activity.RESULT_OK, new Intent().putExtra("data", house));
			// The result is set before onBackPressed, so it is in place when the screen closes.
			onBackPressed();
		}
	}

	public static TextView getPromptView(SelectHouseAreaActivity activity) {
		return activity.promptView;
	}

	public static PlateListAdapter getAdapter(SelectHouseAreaActivity activity) {
		return activity.adapter;
	}

	public static String getKeyword(SelectHouseAreaActivity activity) {
		return activity.keyword;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.selecthouse_area_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		searchEdit = (EditText) findView(R.id.search_edittext);
		promptView = (TextView) findView(R.id.search_prompt_tv);
		listView = (ListView) findView(R.id.housearea_listview);
	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void initListener() {
		adapter = new PlateListAdapter(this);
		adapter.listener = this;
		listView.setAdapter(adapter);
		// The first search runs with a null keyword, before the user has typed anything.
		searchCommunity();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.search_btn:
			String keyword = searchEdit.getText().toString();
			AppUtils.hideSoftInputIfShown(this);
			// Pressing search again with the same keyword sends no new request, but the soft
			// keyboard is hidden either way.
			if (!keyword.equals(this.keyword)) {
				this.keyword = keyword;
				searchCommunity();
			}
			break;
		}
	}

	private void searchCommunity() {
		showLoading(true);
		ListingApi api = ListingApi.Holder.getInstance();
		String keyword = this.keyword;
		AreaSearchCallback callback = new AreaSearchCallback(this);
		RequestParams params = new RequestParams();
		params.put("keyword", keyword);
		params.put("client", 1);
		// Coordinates are read from MyApplication when the search is sent, so each search uses the
		// latest stored location.
		params.put("lat", Double.valueOf(MyApplication.latitude));
		params.put("lng", Double.valueOf(MyApplication.longitude));
		// The key comes from hashPair with a fixed pair for this endpoint.
		params.put("key", MyApplication.hashPair("1", "get_community"));
		new ApiClient(this).request(TradeUrls.getCommunityUrl, params, new PlateListResponseHandler(api, callback));
	}

}
