/*
 * Base activity that adds backToHome and a typed findView.
 */
package com.cn.selnevan.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cn.selnevan.Welcome;
import com.cn.selnevan.path.MainFragmentActivity;

/**
 * 有后台推送的activity基类
 * 
 */
public class PushBaseActivity extends BaseActivity {

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	/**
	 * Starts Welcome only when MainFragmentActivity is not in the foreground. It then always runs
	 * this activity's own default back handling, whatever activity is passed in.
	 */
	public final void backToHome(Activity mAc) {
		if (!MainFragmentActivity.isForeground) {
			Intent intent = new Intent(mAc, Welcome.class);
			mAc.startActivity(intent);
		}
		super.onBackPressed();
	}

	@Override
	public final <T extends View> T findView(int id) {
		return findViewById(id);
	}

}
