/*
 * A custom top navigation bar that inflates its own layout into itself and exposes setters for the
 * title text and size. The toggle area and the secondary back button share one TopbarBackListener.
 * That listener can reach the host Activity through the static getActivity accessor.
 */
package com.cn.selnevan.personalcenter.view;

import app.ui.TopbarBackListener;
import app.ui.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;

/**
 * 应用顶部导航条
 *
 */
public class TopbarView extends LinearLayout {

	
	/**
	 * Hidden by default in the constructor; callers show and fill it through this public field.
	 */
	public TextView postView;
	
	/** 顶部导航区域 */
	public View toggleLayout;
	
	/** 返回按钮 */
	private ImageView backButton;
	
	private Button secondaryBackButton;
	
	/** 标题 */
	private TextView titleView;
	
	/** 上下文对象 */
	private Activity activity;

	
	/**
	 * Field initializers run before the constructor body, so this listener is created before
	 * activity has been assigned.
	 */
	private OnClickListener clickListener = new TopbarBackListener(this);
	
	/** 供外部点击监听类获取所在的Activity */
	public static Activity getActivity(TopbarView view) {
		return view.activity;
	}
	
	public TopbarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The cast requires the view to be built with an Activity context; any other Context
		// throws a ClassCastException.
		activity = (Activity)context;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null parent drops the layout's root parameters; addView supplies
		// MATCH_PARENT in both directions instead.
		View rootView = inflater.inflate(R.layout.top_bar_view, null);

		addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		toggleLayout = rootView.findViewById(R.id.toggle_layout);
		
		backButton = (ImageView)rootView.findViewById(R.id.back_button);
		
		secondaryBackButton = (Button)rootView.findViewById(R.id.back_button1);
		
		titleView = (TextView)rootView.findViewById(R.id.main_title_textview);
		postView = (TextView)rootView.findViewById(R.id.top_bar_post);
		postView.setVisibility(View.GONE);
		// A marquee-ellipsized TextView only scrolls while it is selected.
		titleView.setSelected(true);
		
		toggleLayout.setOnClickListener(clickListener);
		// backButton gets no click listener here; only the toggle area and back_button1 respond to
		// taps.
		secondaryBackButton.setOnClickListener(clickListener);
	}
	
	/** 设置标题 */
	public final void setTitle(String title) {
		titleView.setText(title);
	}
	
	/** 设置标题 */
	public final void setTitle(int resId) {
		titleView.setText(resId);
	}

	/** 设置标题 */
	public final void setTitleAndSize(String title, int fontSize) {
		setTitle(title);
		AppUtils.setTextSizeSp(titleView, fontSize);
	}
	
	public final void showBackButton(){
		// Only makes the image button visible; no method here hides it again.
		backButton.setVisibility(View.VISIBLE);
	}
	
	
}
