package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A WheelScroller's gestures: a drag scrolls its listener, a fling starts the scroller. */
final class WheelScrollerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelScroller owner;

    WheelScrollerGestureListener(WheelScroller owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        if (owner.locked) {
            owner.scroller.forceFinished(true);
            owner.removeMessages();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        owner.notifyScrollStart();
        owner.listener.onScrollTo((int) -distanceY);
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        owner.notifyScrollStart();
        owner.offset = 0;
        owner.velocity = velocityY;
        owner.scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        owner.sendMessage(0);
        return true;
    }
}
