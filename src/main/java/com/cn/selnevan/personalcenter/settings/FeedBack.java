package com.cn.selnevan.personalcenter.settings;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.FeedBackFragment;

/**
 * The feedback screen (user centre → feedback, info dialog → feedback): hosts FeedBackFragment,
 * which holds the form and sends it.
 */
public class FeedBack extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new FeedBackFragment()).commit();
		}
	}
}
