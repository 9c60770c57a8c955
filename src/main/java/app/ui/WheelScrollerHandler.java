package app.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Steps a WheelScroller's scroll: each message moves the listener by the scroller's change. When
 * the scroller stops, a scroll ends in finishScrolling (which sends the justify message) and the
 * justify message ends the scroll (onScrollStop).
 */
final class WheelScrollerHandler extends Handler {
    final WheelScroller owner;

    WheelScrollerHandler(WheelScroller owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        owner.scroller.computeScrollOffset();
        int currY = owner.scroller.getCurrY();
        int delta = owner.offset - currY;
        owner.offset = currY;
        if (delta != 0) {
            owner.listener.onScrollTo(delta);
        }
        if (Math.abs(currY - owner.scroller.getFinalY()) < 1) {
            owner.scroller.forceFinished(true);
        }
        if (!owner.scroller.isFinished()) {
            sendEmptyMessage(message.what);
        } else if (message.what == 0) {
            owner.finishScrolling();
        } else if (owner.locked) {
            owner.locked = false;
            owner.listener.onScrollStop();
        }
    }
}
