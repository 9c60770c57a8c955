/*
 * Shows a list of bonds. initListener sets up the title bar, binds a BondsAdapter to the list, and
 * requests bonusListUrl. The response goes to a BondsResponseHandler built from the BondsService
 * singleton and a BonusListCallback. That callback receives this activity and can reach the
 * adapter through getAdapter.
 */
package com.cn.selnevan.fragment;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.BondsAdapter;
import app.ui.BondsResponseHandler;
import app.ui.BonusListCallback;
import app.ui.BondsService;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class BonusListActivity extends BaseActivity {


	private ListView listView;
	private BondsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.bondlist_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		listView = findView(R.id.bonds_listview);
	}

	@Override
	protected final void initData() {

	}

	@Override
	protected final void initListener() {
		initTitleBar(true);
		adapter = new BondsAdapter(this);
		listView.setAdapter(adapter);
		BondsService statsTracker = BondsService.InstanceHolder.getInstance();
		BonusListCallback callback = new BonusListCallback(this);
		// The null data is cast to String and the handler to TextCallback, which picks one
		// requestWithData overload.
		new ApiClient(this).requestWithData(ApiEndpoints.bonusListUrl, (String) null,
				(ApiClient.TextCallback) new BondsResponseHandler(statsTracker, callback));
	}



	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}

	/**
	 * Static access for the callback class, which holds only the activity.
	 */
	public static BondsAdapter getAdapter(BonusListActivity bonusListActivity) {
		return bonusListActivity.adapter;
	}

}
