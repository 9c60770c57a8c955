/*
 * Closes its activity when the user drags right far enough. It moves its parent view group, found
 * at layout time, rather than itself. A mostly horizontal drag is intercepted, move events scroll
 * the parent's content with the finger, and on release a Scroller animates the content either off
 * screen or back to zero. computeScroll applies each scroller step and, once an off-screen
 * animation ends, notifies finishListener and finishes the activity.
 */
package com.cn.selnevan.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class SildingFinishLayout extends RelativeLayout {

	private ViewGroup contentView;
	private Scroller scroller;
	/**
	 * downX and downY hold the gesture start in raw screen coordinates; lastRawX holds the
	 * previous move, used for per-step deltas.
	 */
	private int downX,downY;
	private int lastRawX;
	private int touchSlop;
	private boolean isDragging,shouldFinish;
	private int screenWidth;
	private Context context;
	/**
	 * Drag threshold as a fraction of width: with 4 and a 1080 px layout, a release beyond 270 px
	 * finishes.
	 */
	public int scrollDivisor=4;

	public SildingFinishLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SildingFinishLayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		touchSlop=ViewConfiguration.get(context).getScaledTouchSlop();
		scroller=new Scroller(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean flag=false;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX=lastRawX=(int)ev.getRawX();
				downY=(int)ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int moveX=(int)ev.getRawX();
				int moveY=(int)ev.getRawY();
				// Taken over only when x has moved past the touch slop while y stays within it, so
				// vertical scrolls still reach the children.
				if(Math.abs(moveX-downX)>touchSlop&&Math.abs(moveY-downY)<touchSlop){
					flag=true;
				}
				break;
			default:
				break;
		}
		return flag||super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				int moveX=(int)event.getRawX();
				// Dragging right gives a negative delta, and a negative scrollBy moves the content
				// right with the finger.
				int deltaX=lastRawX-moveX;
				lastRawX = moveX;
				if(Math.abs(moveX-downX)>touchSlop&&Math.abs((int)event.getRawY()-downY)<touchSlop){
					isDragging=true;
				}
				// Content follows only while the finger is right of where it started, so it never
				// slides left past its rest position.
				if(moveX-downX>=0&&isDragging){
					contentView.scrollBy(deltaX, 0);
				}
				break;
			case MotionEvent.ACTION_UP:
				isDragging=false;
				// Example with width 1080 and divisor 4: scrollX -400 passes -270, so dx = 680 and
				// the content scrolls by -679 over 680 ms to -1079, just short of fully off
				// screen.
				if(contentView.getScrollX()<=-screenWidth/scrollDivisor){
					shouldFinish=true;
					int dx=screenWidth+contentView.getScrollX();
					scroller.startScroll(contentView.getScrollX(), 0, -dx+1, 0, Math.abs(dx));
					postInvalidate();
				}else{
					smoothScrollBack();
					shouldFinish=false;
				}

				break;
			default:
				break;
		}
		// Returning true for every action keeps the rest of the gesture's events coming to this
		// view.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Only a changed layout refreshes the parent and width, so the threshold follows size
		// changes.
		if (changed) {
			contentView = (ViewGroup)getParent();
			screenWidth = getWidth();
		}
	}

	public OnSlideFinishListener finishListener;
	private void smoothScrollBack(){
		int dx=contentView.getScrollX();
		// Scrolls from the current offset back to 0, taking one millisecond per pixel.
		scroller.startScroll(contentView.getScrollX(), 0,-dx, 0, Math.abs(dx));
		postInvalidate();
	}



	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			// computeScrollOffset still returns true on the step that ends the animation, so this
			// block runs once, at the end.
			if (scroller.isFinished() && shouldFinish) {
				if(finishListener!=null){
					finishListener.onSlideFinish();
				}
				if(context!=null){
					((Activity)context).finish();
				}else{
					smoothScrollBack();
					shouldFinish=false;
				}

			}
		}
	}


	public interface OnSlideFinishListener {
		void onSlideFinish();
	}
}
