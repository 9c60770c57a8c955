package com.cn.selnevan.personalcenter.settings.wheel;

import app.ui.IntRange;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel (province / city / district pickers): the adapter's items are drawn
 * one above the other, the current one in the middle band; dragging moves the items and changes
 * the current item, which the changing listeners are told; the scrolling listeners are told when
 * a drag starts and when the wheel settles.
 */
public class WheelView extends View {
	/** Rows drawn when visibleItems is not above 0. */
	private static final int DEFAULT_VISIBLE_ITEMS = 5;

	/** The item in the middle band. */
	public int currentItem;
	/** The number of rows shown. */
	public int visibleItems = DEFAULT_VISIBLE_ITEMS;
	/** Whether the items repeat past the last one. */
	public boolean cyclic;
	/** The adapter's items as a range: start 0, count items. */
	public IntRange itemsRange = new IntRange();

	private AbstractWheelTextAdapter adapter;
	private final List<WheelChangedListener> changingListeners = new ArrayList<WheelChangedListener>();
	private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Drag offset of the items from their rest position, in pixels. */
	private float scrollOffset;
	private float lastY;
	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.BLACK);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(2);
	}

	public final void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		int count = getItemCount();
		itemsRange = new IntRange(0, count);
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public final AbstractWheelTextAdapter getViewAdapter() {
		return adapter;
	}

	/** Moves to the item (kept inside the items unless cyclic) and tells the changing listeners. */
	public final void setCurrentItem(int index) {
		int count = getItemCount();
		if (count == 0) {
			return;
		}
		if (cyclic) {
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		currentItem = index;
		scrollOffset = 0;
		invalidate();
		notifyChangingListeners();
	}

	public final void addChangingListener(WheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public final void addScrollingListener(WheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/** Tells the changing listeners the current item again (so dependent wheels fill) and redraws. */
	public final void refresh() {
		notifyChangingListeners();
		invalidate();
	}

	/** Same as refresh: used once all listeners are attached. */
	public final void invalidateWheel() {
		refresh();
	}

	private void notifyChangingListeners() {
		for (WheelChangedListener listener : new ArrayList<WheelChangedListener>(changingListeners)) {
			listener.onChanged(currentItem);
		}
	}

	private int getItemCount() {
		return adapter == null ? 0 : adapter.getItemCount();
	}

	private int getShownItems() {
		return visibleItems > 0 ? visibleItems : DEFAULT_VISIBLE_ITEMS;
	}

	private float getTextSizePx() {
		int sp = adapter == null ? 24 : adapter.textSize;
		return sp * getResources().getDisplayMetrics().scaledDensity;
	}

	private int getItemHeight() {
		return (int) (getTextSizePx() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = getItemHeight() * getShownItems();
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemCount();
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		if (count == 0) {
			return;
		}
		textPaint.setTextSize(getTextSizePx());
		int half = getShownItems() / 2 + 1;
		for (int k = -half; k <= half; k++) {
			int index = currentItem + k;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			CharSequence text = adapter.getItemText(index);
			if (text == null) {
				continue;
			}
			float y = centerY + k * itemHeight + scrollOffset;
			float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
			textPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
			canvas.drawText(text.toString(), getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - lastY;
			lastY = event.getY();
			if (!scrolling) {
				scrolling = true;
				for (WheelScrollListener listener : new ArrayList<WheelScrollListener>(scrollingListeners)) {
					listener.onScrollingStarted();
				}
			}
			scrollBy(dy);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollOffset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (WheelScrollListener listener : new ArrayList<WheelScrollListener>(scrollingListeners)) {
					listener.onScrollingFinished();
				}
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/** Moves the items by dy pixels; each half item passed makes the next item current. */
	private void scrollBy(float dy) {
		int count = getItemCount();
		int itemHeight = getItemHeight();
		scrollOffset += dy;
		while (scrollOffset > itemHeight / 2f && (cyclic || currentItem > 0)) {
			scrollOffset -= itemHeight;
			currentItem = cyclic ? (currentItem - 1 + count) % count : currentItem - 1;
			notifyChangingListeners();
		}
		while (scrollOffset < -itemHeight / 2f && (cyclic || currentItem < count - 1)) {
			scrollOffset += itemHeight;
			currentItem = cyclic ? (currentItem + 1) % count : currentItem + 1;
			notifyChangingListeners();
		}
		if (!cyclic) {
			if (currentItem == 0 && scrollOffset > 0) {
				scrollOffset = 0;
			}
			if (currentItem == count - 1 && scrollOffset < 0) {
				scrollOffset = 0;
			}
		}
		invalidate();
	}
}
