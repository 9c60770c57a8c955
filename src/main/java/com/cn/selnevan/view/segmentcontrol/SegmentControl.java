package com.cn.selnevan.view.segmentcontrol;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cn.selnevan.R;

/**
 * A row (or column) of text segments of which one is selected, like a tab bar. Attributes:
 * texts (an array, or one string split at '|'), colors, cornerRadius, android:textSize,
 * direction (0 horizontal, 1 vertical), horizonGap, verticalGap, selectedIndex.
 */
public class SegmentControl extends View {
    private String[] texts = new String[0];
    private int selectedIndex;
    private int color = Color.rgb(0x3f, 0x97, 0xe9);
    private float cornerRadius;
    private boolean vertical;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    public OnSegmentChangedListener listener;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl);
            CharSequence[] array = a.getResourceId(R.styleable.SegmentControl_texts, 0) != 0
                    ? a.getTextArray(R.styleable.SegmentControl_texts) : null; // a plain string has no array
            if (array != null) {
                texts = new String[array.length];
                for (int i = 0; i < array.length; i++) {
                    texts[i] = array[i].toString();
                }
            } else if (a.getString(R.styleable.SegmentControl_texts) != null) {
                texts = a.getString(R.styleable.SegmentControl_texts).split("\\|");
            }
            ColorStateList colors = a.getColorStateList(R.styleable.SegmentControl_colors);
            if (colors != null) {
                color = colors.getDefaultColor();
            }
            cornerRadius = a.getDimension(R.styleable.SegmentControl_cornerRadius, 0);
            textSize = a.getDimension(R.styleable.SegmentControl_android_textSize, textSize);
            vertical = a.getInt(R.styleable.SegmentControl_direction, 0) == 1;
            selectedIndex = a.getInt(R.styleable.SegmentControl_selectedIndex, 0);
            a.recycle();
        }
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String... texts) {
        this.texts = texts;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = texts.length;
        if (n == 0) {
            return;
        }
        float w = getWidth(), h = getHeight();
        float stroke = Math.max(1, getResources().getDisplayMetrics().density);
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < n; i++) {
            if (vertical) {
                rect.set(stroke / 2, h * i / n + stroke / 2, w - stroke / 2, h * (i + 1) / n - stroke / 2);
            } else {
                rect.set(w * i / n + stroke / 2, stroke / 2, w * (i + 1) / n - stroke / 2, h - stroke / 2);
            }
            paint.setColor(color);
            paint.setStyle(i == selectedIndex ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == selectedIndex ? Color.WHITE : color);
            float y = rect.centerY() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(texts[i], rect.centerX(), y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && texts.length > 0) {
            int index = vertical ? (int) (event.getY() * texts.length / getHeight())
                    : (int) (event.getX() * texts.length / getWidth());
            index = Math.max(0, Math.min(texts.length - 1, index));
            if (index != selectedIndex) {
                selectedIndex = index;
                invalidate();
                if (listener != null) {
                    listener.onSegmentChanged(index);
                }
            }
        }
        return true;
    }

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int index);
    }
}
