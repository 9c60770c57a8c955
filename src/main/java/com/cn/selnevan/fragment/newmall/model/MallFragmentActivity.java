/*
 * Hosts a single LifeMarketFragment_2 and passes the intent's "name" extra as its title, so the
 * fragment's back button and title depend on that extra.
 */
package com.cn.selnevan.fragment.newmall.model;

import android.os.Bundle;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 新生活市场，菜市场
 *
 */
public class MallFragmentActivity extends BaseFragmentActivity{
	private LifeMarketFragment_2 lifeMarketFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.mainfragmentactivity_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		lifeMarketFragment=new LifeMarketFragment_2(getIntent().getStringExtra("name"));
		android.support.v4.app.Fragment mContent=lifeMarketFragment;
		// replace swaps out any fragment already in main_content_layout, and commit schedules the
		// transaction instead of running it at once.
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.main_content_layout, mContent)
		.commit();
	}

	@Override
	protected final void initData() {
		
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);  
	}
}
