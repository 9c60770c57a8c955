/*
 * Common title bar for content screens. The constructor inflates one layout and fills the public
 * fields, declared below it, so screens can set titles and images directly. The operate area gets
 * a white normal shape and a bgcolor pressed shape. Its own click handler finishes the hosting
 * activity when the back area is tapped, which needs the context to be an Activity; screens may
 * replace that listener, as PushNewsActivity does.
 */
package com.cn.selnevan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MyTopBar extends LinearLayout implements View.OnClickListener{

	private Context context;
	private MyApplication app;

	public MyTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		// The cast requires the application class to be MyApplication.
		this.app=(MyApplication) context.getApplicationContext();
		View rootView = LayoutInflater.from(context).inflate(R.layout.content_title_layout, null);
		addView(rootView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		titleLine = rootView.findViewById(R.id.titleline);
		titleLayout = (LinearLayout)rootView.findViewById(R.id.linearLayout1);
		backLayout = (LinearLayout)rootView.findViewById(R.id.back_layout);
		backImage = (ImageView)rootView.findViewById(R.id.back_imagview);
		noticeImage = (ImageView)rootView.findViewById(R.id.notice_imagview);
		titleImage = (ImageView)rootView.findViewById(R.id.title_imageview);
		titleText = (TextView)rootView.findViewById(R.id.textview);
		operateLayout = (StatelistLinearlayout)rootView.findViewById(R.id.operate_layout);
		// Normal is white and pressed uses the bgcolor resource, so a touch gives visible
		// feedback.
		operateLayout.setNormalShape(Color.WHITE, 0, Color.TRANSPARENT, Color.TRANSPARENT).setPressedShape(this.getResources().getColor(R.color.bgcolor), 0, Color.TRANSPARENT, Color.TRANSPARENT).applyStateList();
		operateImage = (ImageView)rootView.findViewById(R.id.operate_imageview);
		// Back taps go to onClick below unless a screen sets its own listener on backLayout.
		backLayout.setOnClickListener(this);
		contentTitleText = (TextView)rootView.findViewById(R.id.content_title_textview);
	}


	public LinearLayout titleLayout;
	public LinearLayout backLayout;
	private ImageView backImage;
	private ImageView noticeImage;
	public TextView titleText;
	public ImageView titleImage;
	public StatelistLinearlayout operateLayout;
	public ImageView operateImage;
	public View titleLine;
	public TextView contentTitleText;

	public final void setContentTitle(int strId){
		contentTitleText.setText(strId);
	}


	@Override
	public void onClick(View view) {
		// Reports the click to the instrumentation library before handling it.
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
			// The transition is applied right after finish, so the closing screen slides out to
			// the right while the screen beneath fades in.
			case R.id.back_layout:
				((Activity)context).finish();
				((Activity)context).overridePendingTransition(R.anim.fadein_2,R.anim.right_slide_out_2);
				break;


			default: break;
		}

	}

}
