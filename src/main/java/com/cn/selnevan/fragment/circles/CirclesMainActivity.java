/*
 * Hosts CircleMainFragment in content_frame and sets its title from the "name" extra. When the
 * fragment manager has already restored such a fragment, that one is reused so none is added
 * twice. Results for request codes 1000 and 4000 are passed on to the fragment.
 */
package com.cn.selnevan.fragment.circles;

import android.content.Intent;
import android.os.Bundle;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseFragmentActivity;
import com.cn.selnevan.fragment.circles.fragment.CircleMainFragment;

public class CirclesMainActivity extends BaseFragmentActivity {

	CircleMainFragment mainFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initViews() {
		String name = getIntent().getStringExtra("name");
		if (getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CircleMainFragment) {
			mainFragment = (CircleMainFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
			mainFragment.title = name;
			return;
		}
		mainFragment = new CircleMainFragment();
		mainFragment.title = name;
		// The title comes from the "name" extra. The fragment is added only when none was restored.
		getSupportFragmentManager().beginTransaction().add(R.id.content_frame, mainFragment).commit();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so other results skip both the fragment and
		// super.onActivityResult. Request codes other than 1000 and 4000 reach only super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1000:
			case 4000:
				if (mainFragment != null) {
					mainFragment.onActivityResult(requestCode, resultCode, data);
				}
				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
