/*
 * Home-screen top bar built from one inflated layout. The constructor fills the public fields with
 * its children, so other code can change the avatar, info image and circle background. It attaches
 * a click listener to the user area, the search text and the scan button, and each listener
 * receives this bar and the context.
 */
package com.cn.selnevan.view;

import app.ui.ScanClickListener;
import app.ui.SearchClickListener;
import app.ui.TopbarUserClickListener;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.view.StatelistRelativelayout;
import com.cn.selnevan.view.circleimage.CircularImage;

public class IndexTopbar extends LinearLayout{

	public ImageView infoImage;
	public StatelistRelativelayout operateLayout;
	public CircularImage avatarImage;
	public ImageButton scanButton;
	public LinearLayout circleBackground;
	private View searchTextView;
	
	public IndexTopbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		View rootView = LayoutInflater.from(context).inflate(R.layout.index_topbar_layout, null);
		// The inflated root is added as the only child and fills the bar.
		addView(rootView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		operateLayout = (StatelistRelativelayout)rootView.findViewById(R.id.operate_layout);
		// The normal and pressed shapes are both transparent with zero radius, so the user area
		// shows no press highlight.
		operateLayout.setNormalShape(Color.TRANSPARENT, 0, Color.TRANSPARENT).setPressedShape(Color.TRANSPARENT, 0, Color.TRANSPARENT).applyStateList();
		avatarImage = (CircularImage) rootView.findViewById(R.id.operate_imageview);
		infoImage = (ImageView)rootView.findViewById(R.id.info_imageview);
		scanButton = (ImageButton)rootView.findViewById(R.id.scan_button);
		searchTextView = rootView.findViewById(R.id.search_textview);
		circleBackground = (LinearLayout)rootView.findViewById(R.id.circlebg);
		operateLayout.setOnClickListener(new TopbarUserClickListener(this, context));
		searchTextView.setOnClickListener(new SearchClickListener(this, context));
		scanButton.setOnClickListener(new ScanClickListener(this, context));
	}
}
