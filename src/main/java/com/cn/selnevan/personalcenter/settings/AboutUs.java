package com.cn.selnevan.personalcenter.settings;

import app.ui.AboutUsHandler;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;

/**
 * Settings → about us: the app's about page with the installed version.
 */
public class AboutUs extends BaseActivity {
	Handler handler = new AboutUsHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.aboutus);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		((TextView) findViewById(R.id.nowversion_tv)).setText("V" + MyApplication.appVersion);
	}
}
