/*
 * Hosts a NewsCenterIndexFragment titled by the "name" extra in the content container of a window
 * without a title.
 */
package com.cn.selnevan.njlife;

import android.os.Bundle;
import android.view.Window;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseFragmentActivity;

public class NewsCenterIndexFragmentActivity extends BaseFragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dynamic_main_layout);
		
		String title = getIntent().getStringExtra("name");

		NewsCenterIndexFragment fragment = new NewsCenterIndexFragment(title);

		getSupportFragmentManager().beginTransaction()
		.replace(R.id.content, fragment).commit();
	}

}
