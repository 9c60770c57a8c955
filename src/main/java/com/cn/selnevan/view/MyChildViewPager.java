/*
 * A ViewPager subclass with only the code and inflation constructors; it adds no behaviour of its
 * own.
 */
package com.cn.selnevan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyChildViewPager extends ViewPager {

	public MyChildViewPager(Context context,AttributeSet attrs){
		super(context, attrs);
	}
	public MyChildViewPager(Context context) {
		super(context);
	}
	
}
