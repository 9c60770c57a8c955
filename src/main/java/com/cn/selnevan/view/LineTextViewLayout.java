/*
 * A selectable cell showing a week label and a date with a line underneath; callers toggle the
 * line and switch both labels between highlighted and normal colours.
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

public class LineTextViewLayout extends LinearLayout {

	Context context;
	public TextView weekTextView;
	public TextView dateTextView;
	ImageView bottomLine;
	ImageView italicView;

	public LineTextViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Kept for the colour resource lookups in setHighlighted.
		this.context = context;
		View rootView = LayoutInflater.from(context).inflate(R.layout.line_textview, null);
		addView(rootView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		italicView = (ImageView)rootView.findViewById(R.id.italicView);
		weekTextView = (TextView)rootView.findViewById(R.id.week_textview);
		dateTextView = (TextView)rootView.findViewById(R.id.date_textview);
		bottomLine = (ImageView)rootView.findViewById(R.id.bottom_line);
	}

	public final void setLineVisible(boolean show) {
		// INVISIBLE keeps the line's space, so the cell height does not change when the line is
		// hidden.
		bottomLine.setVisibility(show?VISIBLE:INVISIBLE);
	}

	public final void setHighlighted(boolean isSelected){
		// When selected, both labels turn red; otherwise the week label takes black_2 and the date
		// takes black_1.
		weekTextView.setTextColor(isSelected?context.getResources().getColor(R.color.red):context.getResources().getColor(R.color.black_2));
		dateTextView.setTextColor(isSelected?context.getResources().getColor(R.color.red):context.getResources().getColor(R.color.black_1));
	}
}
