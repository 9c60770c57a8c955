/*
 * A tab-style search button built from one inflated layout. setText fills the label from a string
 * resource, and setLineVisible shows or hides the underline with INVISIBLE so the button keeps its
 * height. italicImage is public for callers to change.
 */
package com.cn.selnevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;

public class SearchButton extends LinearLayout{

	private TextView buttonText;
	private View buttonLine;
	public ImageView italicImage;

	public SearchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		View rootView = LayoutInflater.from(context).inflate(R.layout.search_button_layout, null);
		addView(rootView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		buttonText = (TextView)rootView.findViewById(R.id.button_textview);
		buttonLine = rootView.findViewById(R.id.button_line);
		italicImage = (ImageView)rootView.findViewById(R.id.italicView);
	}

	public final void setText(int strId){
		buttonText.setText(strId);
	}

	public final void setLineVisible(boolean show){
		buttonLine.setVisibility(show?VISIBLE:INVISIBLE);
	}
}
