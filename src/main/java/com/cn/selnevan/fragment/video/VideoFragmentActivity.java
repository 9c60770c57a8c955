/*
 * Hosts the video screen: it sets a layout and replaces its content container with a new
 * VideoFragment each time the activity is created.
 */
package com.cn.selnevan.fragment.video;

import android.os.Bundle;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseFragmentActivity;

public class VideoFragmentActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_main_layout);
		// 放入视频页面
		getSupportFragmentManager().beginTransaction().replace(R.id.content, new VideoFragment()).commit();
		
		
	}
	 
}
