/*
 * Gesture callbacks for a WheelView. A drag moves the wheel by the finger's distance. A fling
 * hands its velocity to the wheel's scroller and starts the message loop run by
 * WheelScrollHandler. A touch down stops any scroll in progress and is consumed only then.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.android.datewheel.timewheel.WheelView;

public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WheelView wheelView;
	/**
	 * Wheel view gesture listener
	 * 
	 * @param view
	 *            the wheel view
	 */
	public WheelGestureListener(WheelView view) {
		wheelView = view;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		if (WheelView.isScrollingPerformed(wheelView)) {
			// 如果已经滚动中，先停止
			WheelView.getScroller(wheelView).forceFinished(true);
			WheelView.clearMessages(wheelView);
			return true;
		}
		return false;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		WheelView.startScrolling(wheelView);
		// 按拖动的距离滚动
		WheelView.doScroll(wheelView, (int) -distanceY);
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// 记录当前的滚动位置
		WheelView.setLastScrollY(wheelView, WheelView.getCurrentItem(wheelView) * WheelView.getItemHeight(wheelView)
				+ WheelView.getScrollingOffset(wheelView));

		int maxY;
		if (wheelView.isCyclic) {
			maxY = Integer.MAX_VALUE;
		} else {
			maxY = WheelView.getAdapter(wheelView).getItemCount() * WheelView.getItemHeight(wheelView);
		}
		// A cyclic wheel gets near-unbounded limits both ways. Otherwise the range is 0 to item
		// count times item height, so 12 items of height 40 give 480.
		int minY = wheelView.isCyclic ? -maxY : 0;
		WheelView.getScroller(wheelView).fling(0, WheelView.getLastScrollY(wheelView), 0, (int) -velocityY / 2, 0,
				0, minY, maxY);
		WheelView.scheduleScrollMessage(wheelView);
		return true;
	}
}
