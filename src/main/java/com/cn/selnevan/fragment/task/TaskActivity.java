/*
 * Shows the task list and the user's score. initView sizes the ad banner to a quarter of the
 * screen width, initData wires the back and ad clicks, and initListener sets the title from the
 * "name" extra and attaches a TaskListAdapter. Every onResume fetches the balance through
 * TaskScoreHandler and requests the task list, whose response goes through TaskListCallback to
 * TaskLoadListener. The static getters and the dataLoaded flag let those helpers fill the views,
 * and leaving the screen sets RESULT_OK.
 */
package com.cn.selnevan.fragment.task;

import app.ui.ApiEndpoints;
import app.ui.ApiUrls2;
import app.ui.MoneyFetcher;
import app.ui.ApiClient;
import app.ui.ScreenUtils;
import app.ui.Md5Util;
import app.ui.TaskListAdapter;
import app.ui.TaskListCallback;
import app.ui.TaskLoadListener;
import app.ui.TaskScoreHandler;
import app.ui.ScoreExchanger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.newmall.model.MallFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class TaskActivity extends BaseActivity {

	private View backLayout;

	private View loadingView;

	private ListView taskList;

	private TextView titleTextView;
	
	//任务数
	private TextView taskNumTextView;

	//积分
	private TextView scoreTextView;

	private ImageView adImageView;

	private TaskListAdapter adapter;
	
	//是否已加载
	private boolean dataLoaded;
	
	/**
	 * Handed to MoneyFetcher.fetch on every resume.
	 */
	private Handler handler = new TaskScoreHandler(this);
	
	/*** 任务列表 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it is already in place for anything the base
		// class does there.
		setContentView(R.layout.task_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		
		//退回
		backLayout = findView(R.id.back_layout);
		
		//加载视图
		loadingView = findView(R.id.loadingview);
		
		//任务列表
		taskList = (ListView) findView(R.id.tasklist_layout);
		
		titleTextView = (TextView) findView(R.id.content_title_textview);
		
		adImageView = (ImageView) findView(R.id.adimageview);

		// 广告图高度为屏幕宽度的四分之一
		ViewGroup.LayoutParams lp = adImageView.getLayoutParams();
		// Example: a ScreenUtils.maxWidth of 1080 gives a height of 270. Integer division drops
		// the remainder, so 1081 also gives 270.
		lp.height = ScreenUtils.maxWidth/4;
		adImageView.setLayoutParams(lp);
		
		// 任务数
		taskNumTextView = (TextView) findView(R.id.tasknum_tv);
		
		// 积分
		scoreTextView = (TextView) findView(R.id.score_tv);
		
	}

	@Override
	protected final void initData() {

		// 退回
		backLayout.setOnClickListener(this);
		
		adImageView.setOnClickListener(this);
		
	}

	/**
	 * The title comes from the "name" extra; a missing extra leaves the title empty.
	 */
	@Override
	protected final void initListener() {
		
		// 标题
		titleTextView.setText(getIntent().getStringExtra("name"));

		// 数据源
		adapter = new TaskListAdapter(this);
		
		// 设置适配器
		taskList.setAdapter(adapter);
		
	}

	// 响应
	@Override
	public void onClick(View view) {
		
		// 点击统计
		NBSEventTrace.onClickEvent(view);

		switch (view.getId()) {

		case R.id.back_layout:

			onBackPressed();
			break;

		// The banner opens the mall screen and passes the Lifesupermarket string as its name
		// extra.
		case R.id.adimageview:
			
			startActivity(new Intent(this, MallFragmentActivity.class).putExtra("name", getString(R.string.Lifesupermarket)));

			break;

		default:
			break;
		}
	}

	/**
	 * Runs on every return to the screen, so the balance and task list are fetched again each
	 * time, with the loading view shown before the request.
	 */
	@Override
	protected void onResume() {
		
		MoneyFetcher.fetch(this, handler, null);

		showLoading(true);
		
		// 请求任务列表
		ScoreExchanger service = ScoreExchanger.SingletonHolder.getInstance();
		TaskLoadListener listener = new TaskLoadListener(this);
		ApiClient client = new ApiClient(this);
		// key is md5(md5(memberId) + "#getTaskList"): for memberId 42, "42" is signed first and
		// the suffix is added before the second sign. MyApplication.userCenter must be non-null
		// here or this line throws.
		String key = Md5Util.md5(Md5Util.md5(String.valueOf(MyApplication.userCenter.phone)) + "#getTaskList");
		// mid carries userCenter.phone, the same value hashed into key, followed by whatever
		// appendVersion returns for the "&" prefix.
		client.request(ApiEndpoints.taskListUrl + "&mid=" + MyApplication.userCenter.phone + "&key=" + key
				+ MyApplication.appendVersion("&"), (String) null, new TaskListCallback(service, listener));
		
		super.onResume();
	}

	/**
	 * dataLoaded can only become true; nothing here resets it, so it stays set across later
	 * resumes.
	 */
	public static boolean isDataLoaded(TaskActivity p) {
		return p.dataLoaded;
	}
	
	public static void markDataLoaded(TaskActivity p) {
		p.dataLoaded = true;
	}
	
	public static View getLoadingView(TaskActivity p) {
		return p.loadingView;
	}

	public static TextView getScoreTextView(TaskActivity p) {
		return p.scoreTextView;
	}

	public static TextView getTaskNumTextView(TaskActivity p) {
		return p.taskNumTextView;
	}

	public static ImageView getAdImageView(TaskActivity p) {
		return p.adImageView;
	}

	public static TaskListAdapter getAdapter(TaskActivity p) {
		return p.adapter;
	}
	
	//点击返回
	@Override
	public void onBack(View view) {
		// Routes through onBackPressed so this path also sets RESULT_OK.
		onBackPressed();
	}
	
	// 返回
	@Override
	public void onBackPressed() {
		
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives RESULT_OK.
		setResult(RESULT_OK);
		
		super.onBackPressed();
	}
	
	
}
