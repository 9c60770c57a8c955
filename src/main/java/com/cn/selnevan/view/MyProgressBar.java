/*
 * A loading overlay built from one inflated layout, with a half-transparent background and a
 * message line that setMessage fills from a string resource.
 */
package com.cn.selnevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;

public class MyProgressBar extends LinearLayout{

	public TextView messageText;

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		View rootView = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
		addView(rootView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		LinearLayout bgLayout = (LinearLayout)rootView.findViewById(R.id.loading_bg_layout);
		// Alpha 150 of 255 leaves the background about 59% opaque.
		bgLayout.getBackground().setAlpha(150);
		messageText = (TextView)rootView.findViewById(R.id.loading_textview);
	}

	public final void setMessage(int strId){
		messageText.setText(strId);
	}
}
