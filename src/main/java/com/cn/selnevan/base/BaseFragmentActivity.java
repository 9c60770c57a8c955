package com.cn.selnevan.base;

import app.ui.LoadingDialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Root of the activities that host support fragments. Like BaseActivity, onCreate runs the init
 * hooks once the subclass has set its content view; the subclasses name the hooks in several
 * ways, so each name is called: views first, then data, then listeners.
 */
public class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener, PageKeys, LoadingHost {
	public MyApplication app;
	public LayoutInflater inflater;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		app = (MyApplication) getApplication();
		initView();
		initViews();
		initData();
		loadData();
		initListener();
		initListeners();
		setListeners();
		bindListeners();
	}

	protected void initView() {
	}

	protected void initViews() {
	}

	protected void initData() {
	}

	protected void loadData() {
	}

	protected void initListener() {
	}

	protected void initListeners() {
	}

	protected void setListeners() {
	}

	protected void bindListeners() {
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	public void onBack(View view) {
		onBackPressed();
	}

	/** Shows (true) or hides (false) the app's loading dialog. */
	public void setLoading(boolean loading) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.setLoading(loading);
	}

	@Override
	public void onClick(View v) {
		// Records the click for tracing, as BaseActivity does.
		NBSEventTrace.onClickEvent(v);
	}
}
