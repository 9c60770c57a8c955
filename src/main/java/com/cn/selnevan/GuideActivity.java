/*
 * Shows a full-screen, swipeable introduction built entirely in code: a ViewPager becomes the
 * content view, and one ImageView per entry in guideImages is handed to a ViewPagerAdapter as its
 * pages. The final page gets a click listener constructed with this activity. startMainActivity
 * opens MainFragmentActivity, forwards the launching intent's "value" extra, and finishes the
 * guide.
 */
package com.cn.selnevan;

import app.ui.GuideButtonClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.cn.selnevan.adapter.ViewPagerAdapter;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.path.MainFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
	/**
	 * Array order is page order, and the last entry becomes the clickable final page.
	 */
	private static final int[] guideImages = { R.drawable.img_guide_1,
			R.drawable.img_guide_2, R.drawable.img_guide_3,
			R.drawable.img_guide_4, R.drawable.img_guide_5 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ViewPager _vpContainer = new ViewPager(this);
		ViewGroup.LayoutParams _vglpPagerParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		_vpContainer.setLayoutParams(_vglpPagerParams);
		setContentView(_vpContainer);

		final List<View> _lvViewContainer = new ArrayList<View>();
		int _iLength = guideImages.length;
		for (int i = 0; i < _iLength; i++) {
			final ImageView _ivGuide = new ImageView(this);
			_ivGuide.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			_ivGuide.setBackgroundResource(guideImages[i]);
			_lvViewContainer.add(_ivGuide);
			if (i == _iLength - 1) {// only the last page leaves the guide when clicked
				_ivGuide.setOnClickListener(new GuideButtonClickListener(this));
			}
		}
		ViewPagerAdapter _vpadaViewPager = new ViewPagerAdapter(_lvViewContainer);
		_vpContainer.setAdapter(_vpadaViewPager);
	}

	/**
	 * Finishing after startActivity takes the guide off the back stack, so back from the main
	 * screen does not return to it.
	 */
	public static void startMainActivity(GuideActivity _activity) {
		Intent _it = new Intent(_activity, MainFragmentActivity.class);
		_it.putExtra("value",_activity.getIntent().getStringExtra("value"));
		_activity.startActivity(_it);
		_activity.finish();
	}
	
	/**
	 * Left empty so the back key does nothing while the guide is showing.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
