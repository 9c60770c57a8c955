/*
 * Drives a wheel's scroll animation one step per message. Each step advances the scroller, scrolls
 * by the change since the last step, and re-sends the same message until the scroller finishes.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.android.datewheel.timewheel.WheelView;

public final class WheelScrollHandler  extends Handler {

	final WheelView wheelView;
	public WheelScrollHandler(WheelView view) {
		wheelView = view;
	}

	@Override
	public final void handleMessage(Message message) {
		WheelView.getScroller(wheelView).computeScrollOffset();
		int offSet = WheelView.getScroller(wheelView).getCurrY();
		// A step from 130 to 100 scrolls by 30. The new position is stored first so the next step
		// measures from it.
		int delta = WheelView.getLastScrollY(wheelView) - offSet;
		WheelView.setLastScrollY(wheelView, offSet);
		if (delta != 0) {
			WheelView.doScroll(wheelView, delta);
		}
		// 已滚动到终点位置,则强制停止滚动
		if (Math.abs(offSet - WheelView.getScroller(wheelView).getFinalY()) <= 0) {
			WheelView.getScroller(wheelView).getFinalY();
			WheelView.getScroller(wheelView).forceFinished(true);
		}
		// Once the scroller finishes, message 0 leads to justify and any other code ends
		// scrolling.
		if (!WheelView.getScroller(wheelView).isFinished()) {
			WheelView.getAnimationHandler(wheelView).sendEmptyMessage(message.what);
		} else if (message.what == 0) {
			WheelView.justify(wheelView);
		} else {
			wheelView.finishScrolling();
		}
	}
}
