// Stand-in for the date-wheel library's WheelView: draws the items of an app.ui.WheelAdapter as a
// vertical wheel (the current item in the middle), scrolls and flings by touch through the
// library pieces app.ui.WheelGestureListener and app.ui.WheelScrollHandler, snaps to an item and
// tells the WheelChangeListeners the new current item.
package com.android.datewheel.timewheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import app.ui.WheelAdapter;
import app.ui.WheelChangeListener;
import app.ui.WheelGestureListener;
import app.ui.WheelScrollHandler;

public class WheelView extends View {

    /** Message of the scroll handler: keep scrolling, then justify. */
    private static final int MESSAGE_SCROLL = 0;
    /** Message of the scroll handler: justifying, then finish. */
    private static final int MESSAGE_JUSTIFY = 1;
    private static final int SCROLLING_DURATION = 400;
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    private static final int VISIBLE_ITEMS = 5;
    /** The scroll handler's messages run at most once a frame. */
    private static final long FRAME_MILLIS = 16;

    public WheelAdapter adapter;
    public int currentItem;
    public boolean isCyclic;

    private String label;
    private String prefix = "";
    private String suffix = "";
    private final TextPaint itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int itemHeight;

    private boolean isScrollingPerformed;
    private int scrollingOffset;
    private int lastScrollY;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    private Handler animationHandler;
    private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        itemPaint.setTextSize(18 * density);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(20 * density);
        valuePaint.setColor(Color.BLACK);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (40 * density);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context, new DecelerateInterpolator());
        animationHandler = new FrameHandler(new WheelScrollHandler(this));
    }

    /** Runs the library's scroll handler one step per frame (it re-sends its message at once). */
    private static final class FrameHandler extends Handler {
        private final WheelScrollHandler steps;

        FrameHandler(WheelScrollHandler steps) {
            this.steps = steps;
        }

        @Override
        public void handleMessage(Message message) {
            steps.handleMessage(message);
        }

        @Override
        public boolean sendMessageAtTime(Message message, long uptimeMillis) {
            return super.sendMessageAtTime(message, Math.max(uptimeMillis, SystemClock.uptimeMillis() + FRAME_MILLIS));
        }
    }

    // Accessors that the library's gesture listener and scroll handler call.

    public static Scroller getScroller(WheelView view) {
        return view.scroller;
    }

    public static int getLastScrollY(WheelView view) {
        return view.lastScrollY;
    }

    public static void setLastScrollY(WheelView view, int lastScrollY) {
        view.lastScrollY = lastScrollY;
    }

    public static Handler getAnimationHandler(WheelView view) {
        return view.animationHandler;
    }

    public static boolean isScrollingPerformed(WheelView view) {
        return view.isScrollingPerformed;
    }

    public static int getCurrentItem(WheelView view) {
        return view.currentItem;
    }

    public static int getItemHeight(WheelView view) {
        return view.itemHeight;
    }

    public static int getScrollingOffset(WheelView view) {
        return view.scrollingOffset;
    }

    public static WheelAdapter getAdapter(WheelView view) {
        return view.adapter;
    }

    public static void doScroll(WheelView view, int delta) {
        view.doScroll(delta);
    }

    public static void justify(WheelView view) {
        view.justify();
    }

    public static void startScrolling(WheelView view) {
        view.startScrolling();
    }

    public static void clearMessages(WheelView view) {
        view.animationHandler.removeMessages(MESSAGE_SCROLL);
        view.animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    public static void scheduleScrollMessage(WheelView view) {
        clearMessages(view);
        view.animationHandler.sendEmptyMessage(MESSAGE_SCROLL);
    }

    // Settings.

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null && currentItem >= adapter.getItemCount()) {
            currentItem = Math.max(0, adapter.getItemCount() - 1);
        }
        invalidateLayouts();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix == null ? "" : prefix;
        invalidate();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix == null ? "" : suffix;
        invalidate();
    }

    public void enableCyclic() {
        isCyclic = true;
        invalidate();
    }

    public void refresh() {
        invalidateLayouts();
        invalidate();
    }

    public void invalidateLayouts() {
        requestLayout();
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public void notifyChangingListeners(int value) {
        for (WheelChangeListener listener : changingListeners) {
            listener.onItemSelected(value);
        }
    }

    /** Selects an item; an index out of range wraps on a cyclic wheel and is ignored otherwise. */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int count = adapter.getItemCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index %= count;
            if (index < 0) {
                index += count;
            }
        }
        if (index != currentItem) {
            currentItem = index;
            notifyChangingListeners(currentItem);
            invalidate();
        }
    }

    /** The adapter's value of the current item (its minimum plus the index). */
    public int getCurrentValue() {
        return adapter == null ? 0 : adapter.getMinValue() + currentItem;
    }

    // Scrolling.

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
        }
    }

    public void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
        }
        invalidateLayouts();
        invalidate();
    }

    private void doScroll(int delta) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        scrollingOffset += delta;
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemCount = adapter.getItemCount();
        if (isCyclic) {
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else if (isScrollingPerformed) {
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            }
        } else {
            pos = Math.max(pos, 0);
            pos = Math.min(pos, itemCount - 1);
        }
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * itemHeight;
        if (!isCyclic && ((currentItem == 0 && scrollingOffset > 0)
                || (currentItem == itemCount - 1 && scrollingOffset < 0))) {
            scrollingOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollingOffset));
        }
    }

    private void justify() {
        if (adapter == null) {
            return;
        }
        lastScrollY = 0;
        int offset = scrollingOffset;
        boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemCount() : currentItem > 0;
        if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
            if (offset < 0) {
                offset += itemHeight + MIN_DELTA_FOR_SCROLLING;
            } else {
                offset -= itemHeight + MIN_DELTA_FOR_SCROLLING;
            }
        }
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            clearMessages(this);
            animationHandler.sendEmptyMessage(MESSAGE_JUSTIFY);
        } else {
            scrollingOffset = 0;
            finishScrolling();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    // Measuring and drawing.

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int length = adapter == null ? 2 : adapter.getMaxTextLength();
            width = (int) (valuePaint.measureText("0") * (length + 4)) + getPaddingLeft() + getPaddingRight();
        }
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    private String itemText(int index) {
        int count = adapter.getItemCount();
        if (index < 0 || index >= count) {
            if (!isCyclic || count == 0) {
                return null;
            }
            index %= count;
            if (index < 0) {
                index += count;
            }
        }
        String item = adapter.getItem(index);
        return item == null ? null : prefix + item + suffix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f + scrollingOffset;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = itemText(currentItem + i);
            if (text == null) {
                continue;
            }
            TextPaint paint = i == 0 ? valuePaint : itemPaint;
            float baseline = centerY + i * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
        if (label != null) {
            float textWidth = valuePaint.measureText(itemText(currentItem) == null ? "" : itemText(currentItem));
            float baseline = getHeight() / 2f - (valuePaint.descent() + valuePaint.ascent()) / 2;
            valuePaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, centerX + textWidth / 2 + 4, baseline, valuePaint);
            valuePaint.setTextAlign(Paint.Align.CENTER);
        }
        itemPaint.setStrokeWidth(1);
        float top = getHeight() / 2f - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, itemPaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, itemPaint);
    }
}
