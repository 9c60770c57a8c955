/*
 * Backs a ViewPager with a fixed list of caller-supplied views, one page per view. A view is added
 * to the pager when its page is created and removed when the page is destroyed. isViewFromObject
 * works because instantiateItem returns the view itself as the page key. Each created page gets a
 * new BannerClickListener bound to its position.
 */
package com.pingan.wifi;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class WifiPagerAdapter extends PagerAdapter {

	Context context;

	/**
	 * The list is stored as given, and getCount and the page methods index straight into it.
	 */
	private ArrayList<View> views;

	ArrayList<String> titles;

	/**
	 * @param context
	 * @param views
	 *            幅面view
	 * @param titles
	 *            幅面标题
	 */
	public WifiPagerAdapter(Context context, ArrayList<View> views,
			ArrayList<String> titles) {
		super();
		this.context = context;
		this.views = views;
		this.titles = titles;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
		Logger.debug("chy ViewPage destroyItem" + position);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position));
		views.get(position).setOnClickListener(new BannerClickListener(this, position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
