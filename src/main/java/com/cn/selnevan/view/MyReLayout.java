/*
 * RelativeLayout version of MyLayout's touch sharing. It never intercepts and only tells its
 * parent whether the parent may take over the drag. Unlike MyLayout it ignores vertical movement,
 * so only the horizontal direction and the pager's page decide. viewPager must be set before a
 * move event arrives.
 */
package com.cn.selnevan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyReLayout extends RelativeLayout {
	public ViewPager viewPager;
	float downX ;

	public MyReLayout(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("///ACTION_DOWN");
			downX = ev.getX();
			// Holding the parent off from the start lets the direction checks on the next move
			// decide.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Let the parent intercept touch events again
			getParent().requestDisallowInterceptTouchEvent(false);
			System.out.println("///ACTION_CANCEL");
			break;
			
		case MotionEvent.ACTION_MOVE:
				// Any horizontal difference decides here: left drags stay with the pager unless it
				// is on the last page, and right drags stay with it unless it is on the first.
				if(downX==ev.getX() ){
					if(viewPager.getCurrentItem()<viewPager.getAdapter().getCount()){
						getParent().requestDisallowInterceptTouchEvent(false);
					}
				}else if(downX>ev.getX()){
					if(viewPager.getCurrentItem()>=viewPager.getAdapter().getCount()-1){//到結尾 之后 不在往左拖
						getParent().requestDisallowInterceptTouchEvent(false);
					}else{
						System.out.println("///s往左拖");
						getParent().requestDisallowInterceptTouchEvent(true);
					}
					
				}else if(downX<ev.getX()){
					System.out.println("///s向右拖");
					if(viewPager.getCurrentItem()==0){
						getParent().requestDisallowInterceptTouchEvent(false);
					}else{
						getParent().requestDisallowInterceptTouchEvent(true);
					}
					
				}else{
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			
			System.out.println("///startX="+downX+":ev.getX="+ev.getX());
			break;

		default:
			break;
		}
		// 不拦截
		return false;
	}
}
