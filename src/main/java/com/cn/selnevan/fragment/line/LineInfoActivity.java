/*
 * Shows details of one bus line for a station and direction passed in the starting intent. The
 * request is made in initListener, not in the empty initData: it opens a progress dialog and hands
 * it, with this activity, to the response callback. showLineInfo fills the text views from a
 * LineDetailInfo and does nothing on null.
 */
package com.cn.selnevan.fragment.line;

import app.ui.ApiUrls;
import app.ui.FormRequest;
import app.ui.LineInfoResponseCallback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.model.LineDetailInfo;
import com.cn.selnevan.view.MyTopBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class LineInfoActivity extends BaseActivity{

	private MyTopBar topBar;
	private TextView fromToView,lineNameView,priceView,timeView,companyView,noteView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so its views already exist if initView runs
		// during that call.
		setContentView(R.layout.lineinfo_layout);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected final void initView() {
		topBar = (MyTopBar) findViewById(R.id.mytopbar);
		topBar.setContentTitle(R.string.line_info);
		
		lineNameView = (TextView) findViewById(R.id.linename_textview);
		priceView = (TextView) findViewById(R.id.lineprice_textview);
		timeView = (TextView) findViewById(R.id.linetime_textview);
		fromToView = (TextView) findViewById(R.id.linefromto_textview);
		companyView = (TextView) findViewById(R.id.linecompany_textview);
		noteView = (TextView) findViewById(R.id.linenote_textview);
		
		// The note field is hidden and never filled here.
		noteView.setVisibility(View.GONE);
	}

	@Override
	protected final void initData() {
		
	}

	@Override
	protected final void initListener() {
		Intent intent = getIntent();
		String lineId = intent.getStringExtra("currentLineId");
		String stationId = intent.getStringExtra("currentStationId");
		String direction = intent.getStringExtra("currentDirection");
		// The dialog can be dismissed with back but not by touching outside it; only the callback
		// holds it, as no field keeps it.
		ProgressDialog show = ProgressDialog.show(this, null, getString(R.string.loading));
		show.setCancelable(true);
		show.setCanceledOnTouchOutside(false);
		// Each signing entry joins a name and value with no separator, so line_id 12 gives
		// "line_id12" alongside "?line_id=12"; a missing extra becomes the text "null" in both.
		new FormRequest().getSigned(new String[]{"line_id"+lineId,"st_id"+stationId,"updown_type"+direction}, 
				ApiUrls.lineInfoUrl+"?line_id="+lineId+"&st_id="+stationId+"&updown_type="+direction, 
				new LineInfoResponseCallback(this,show));
	}

	/**
	 * A null info object leaves every view as it was.
	 */
	public static void showLineInfo(LineInfoActivity lineInfoActivity, LineDetailInfo infoBean) {
		if (infoBean != null) {
			lineInfoActivity.lineNameView.setText(infoBean.lineTitle);
			lineInfoActivity.priceView.setText(infoBean.direction);
			// Times and stations show as two values joined by "--", such as a start and end
			// station.
			lineInfoActivity.timeView.setText(infoBean.busStart + "--" + infoBean.busEnd);
			lineInfoActivity.fromToView.setText(infoBean.startStation + "--" + infoBean.endStation);
			lineInfoActivity.companyView.setText(infoBean.lineName);
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are only reported to the tracing agent; this screen gives them no other action.
		NBSEventTrace.onClickEvent(v);
	}

}
