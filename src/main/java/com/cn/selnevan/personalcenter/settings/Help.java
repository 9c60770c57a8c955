package com.cn.selnevan.personalcenter.settings;

import android.os.Bundle;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseActivity;

/**
 * Settings → help: shows the help page of the app.
 */
public class Help extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.help);
		super.onCreate(savedInstanceState);
	}
}
