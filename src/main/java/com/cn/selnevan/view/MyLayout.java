/*
 * Lets a nested ViewPager and a scrolling parent share horizontal drags. It never intercepts
 * touches itself. It only tells its parent, through requestDisallowInterceptTouchEvent, whether
 * the parent may take over the gesture, based on the drag's start, its direction and the pager's
 * current page. viewPager must be set before a move event arrives.
 */
package com.cn.selnevan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLayout extends LinearLayout {
	public ViewPager viewPager;
	float downX ;
	float downY;

	public MyLayout(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("///ACTION_DOWN");
			downX = ev.getX();
			downY = ev.getY();
			// Holding the parent off on down keeps the gesture here until a move decides
			// otherwise.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Let the parent intercept touch events again
			getParent().requestDisallowInterceptTouchEvent(false);
			
			System.out.println("///ACTION_CANCEL");
			break;
			
		case MotionEvent.ACTION_MOVE:
				// Example: a down at (200,100) then a move to (170,130) changes y and moves x by
				// only 30, so the parent may scroll. A later move to x=120 gives 80 and falls
				// through to the direction checks.
				if(downY!=ev.getY() && Math.abs(downX-ev.getX())<50){//斜著拖動，就傳給父控件處理
					getParent().requestDisallowInterceptTouchEvent(false);
				}else if(downX==ev.getX() ){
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
						getParent().requestDisallowInterceptTouchEvent(false);//讓父控件能接受到事件
					}else{
						getParent().requestDisallowInterceptTouchEvent(true);//讓子控件處理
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
