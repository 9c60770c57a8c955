/*
 * Shows a user's orders under two tabs, each backed by a fragment that is created only when its
 * tab is first needed. initView picks the starting tab from the "GoodsTypeId" extra and places
 * that fragment with a replace transaction. After that, each tab click calls updateTabs to restyle
 * the headers and switchFragment to hide the visible fragment and add or show the chosen one. Both
 * fragments are then kept in the container, and currentFragment records which one is showing.
 */
package com.cn.selnevan.fragment.newmall.model;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 我的订单界面
 */
@SuppressLint("NewApi")
public class MyOrderFragmentActivity extends BaseFragmentActivity{
	/**
	 * Each stays null until its tab is first chosen, and is created only once.
	 */
	private PhysicalgoodsFragment physicalgoodsFragment;
	private CouponsFragment couponsFragment;
	private Fragment currentFragment;
	private ImageView backImg;
	private LinearLayout physicalgoodsLayout,couponsLayout;
	private TextView physicalgoodsText,couponsText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.myorderfragmentactivity_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		backImg=(ImageView) findViewById(R.id.img_back);
		physicalgoodsLayout=(LinearLayout) findViewById(R.id.Physicalgoods_layout);
		couponsLayout=(LinearLayout) findViewById(R.id.Coupons_layout);
		physicalgoodsText=(TextView) findViewById(R.id.Physicalgoods_text);
		couponsText=(TextView) findViewById(R.id.Coupons_text);
		// A missing extra or 0 opens the physical-goods tab; any other value opens the coupons
		// tab.
		if(getIntent().getIntExtra("GoodsTypeId", 0)==0){
			physicalgoodsFragment=new PhysicalgoodsFragment();
			currentFragment=physicalgoodsFragment;
			showFragment(physicalgoodsFragment);
			updateTabs(R.id.Physicalgoods_text);
		} else {
			couponsFragment=new CouponsFragment();
			currentFragment=couponsFragment;
			showFragment(couponsFragment);
			updateTabs(R.id.Coupons_text);
		}
	}
	
	/**
	 * Used only for the first fragment; later switches go through switchFragment, which hides and
	 * shows fragments instead of replacing them.
	 */
	private void showFragment(Fragment fragment){
		getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.Myorder_Content_layout, fragment)
        .commit();
	}

	@Override
	protected final void initData() {
		physicalgoodsLayout.setOnClickListener(this);
		couponsLayout.setOnClickListener(this);
		backImg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);  
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_back:
			// The default back handling runs first, then finish is called on this activity.
			this.onBackPressed();
			finish();
			break;
		case R.id.Physicalgoods_layout:
			updateTabs(R.id.Physicalgoods_text);
			// Created on the first click of this tab when the activity started on the other tab.
			if(physicalgoodsFragment == null){
				physicalgoodsFragment=new PhysicalgoodsFragment();
			}
			switchFragment(currentFragment, physicalgoodsFragment);
			break;
		case R.id.Coupons_layout:
			updateTabs(R.id.Coupons_text);
			if(couponsFragment == null){
				couponsFragment=new CouponsFragment();
			}
			switchFragment(currentFragment, couponsFragment);
			break;
		}
	}
	
	/**
	 * The first argument is the fragment to hide; both callers pass currentFragment, which is
	 * updated before the transaction is built.
	 */
	private void switchFragment(Fragment fragment,Fragment fragment2) {
		// Clicking the tab that is already showing does nothing, so no empty transaction is
		// committed.
		if (currentFragment != fragment2) {
			currentFragment = fragment2;
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			if (!fragment2.isAdded()) { // 先判断是否被add过
				transaction.hide(fragment).add(R.id.Myorder_Content_layout, fragment2).commit(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				transaction.hide(fragment).show(fragment2).commit(); // 隐藏当前的fragment，显示下一个
			}
		}
	}
	
	/**
	 * The selected header gets black_4 text on an rgb(242, 0, 99) background, and the other gets
	 * black_1 text on white; any id other than the two tab ids turns both headers to the
	 * unselected style.
	 */
	private void updateTabs(int id){
		physicalgoodsText.setTextColor(getResources().getColor(id==R.id.Physicalgoods_text?R.color.black_4:R.color.black_1));
		physicalgoodsText.setBackgroundColor(id==R.id.Physicalgoods_text?Color.rgb(0xf2, 0x00, 0x63):Color.rgb(0xff, 0xff, 0xff));
		couponsText.setTextColor(getResources().getColor(id==R.id.Coupons_text?R.color.black_4:R.color.black_1));
		couponsText.setBackgroundColor(id==R.id.Coupons_text?Color.rgb(0xf2, 0x00, 0x63):Color.rgb(0xff, 0xff, 0xff));
	}
	
}
