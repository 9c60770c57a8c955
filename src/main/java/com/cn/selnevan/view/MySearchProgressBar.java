/*
 * A search-progress overlay built from one inflated layout. Its background is drawn at alpha 150
 * of 255 so content behind stays partly visible. The text view is found, but this class sets no
 * text on it.
 */
package com.cn.selnevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;

public class MySearchProgressBar extends LinearLayout{

	private TextView progressText;

	public MySearchProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		View rootView = LayoutInflater.from(context).inflate(R.layout.search_progress_layout, null);
		addView(rootView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		LinearLayout bgLayout = (LinearLayout)rootView.findViewById(R.id.progress_bg_layout);
		bgLayout.getBackground().setAlpha(150);
		progressText = (TextView)rootView.findViewById(R.id.progress_textview);
	}
}
