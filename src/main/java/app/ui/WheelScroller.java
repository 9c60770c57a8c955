/*
 * Wheel scrolling state built on GestureDetector and Scroller. Gestures go to
 * WheelScrollerGestureListener, and steps are posted to WheelScrollerHandler as scroll (0) or
 * justify (1) messages. The ScrollListener is told when scrolling starts and finishes.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.widget.Scroller;

public final class WheelScroller {
    public interface ScrollListener {
        void onScrollStart();

        void onScrollTo(int where);

        void onScrollStop();

        void onScrollFinish();
    }

    private final int scrollMessage = 0;
    private final int justifyMessage = 1;
    /**
     * Set on the first notifyScrollStart, so onScrollStart fires once per run; nothing in this
     * class clears it.
     */
    boolean locked;
    int offset;
    public float velocity;
    private Context context;

    Handler handler = new WheelScrollerHandler(this);
    public GestureDetector gestureDetector;
    public Scroller scroller;
    public ScrollListener listener;

    public void stopScrolling() {
        scroller.forceFinished(true);
    }

    public WheelScroller(Context context, ScrollListener listener) {
        // gestureListener is declared below but is already set here, because instance field
        // initializers run before the constructor body.
        this.gestureDetector = new GestureDetector(context, gestureListener);
        // Long-press detection is off, so holding a finger still is never reported as a long
        // press.
        gestureDetector.setIsLongpressEnabled(false);
        this.scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelScrollerGestureListener(this);

    final void sendMessage(int msg) {
        // Clearing both message kinds first leaves at most one pending scroll or justify step in
        // the queue.
        removeMessages();
        handler.sendEmptyMessage(msg);
    }

    public void removeMessages() {
        handler.removeMessages(scrollMessage);
        handler.removeMessages(justifyMessage);
    }

    public void finishScrolling() {
        // The listener hears onScrollFinish before the justify message is queued.
        listener.onScrollFinish();
        sendMessage(justifyMessage);
    }

    public void notifyScrollStart() {
        if (!locked) {
            locked = true;
            listener.onScrollStart();
        }
    }

}
