/*
 * Drawable that fills and/or strokes a rectangle with four separately sized rounded corners.
 * setBounds records the bounds in the public fields and builds the outline path once; draw only
 * paints that cached path. Radius or stroke changes therefore take effect at the next setBounds.
 * Alpha and color filters are ignored, and the drawable always reports itself translucent.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundRectDrawable extends Drawable {
    public int bottomRightRadius;
    public int bottomLeftRadius;
    public int topRightRadius;
    public int topLeftRadius;
    private int fillColor;
    /**
     * Controls only whether the outline is inset by half the stroke; the stroke itself is drawn
     * whenever strokeWidth is greater than 0.
     */
    private final boolean strokeEnabled;
    public int strokeColor;
    public int bottom;
    public int right;
    public int strokeWidth = 0;
    private final Paint paint;
    public int top;
    public int left;
    private Path path;

    public RoundRectDrawable(int radius, boolean enabled, int fillColor) {
        bottomRightRadius = radius;
        bottomLeftRadius = radius;
        topLeftRadius = radius;
        topRightRadius = radius;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokeEnabled = enabled;
        this.fillColor = fillColor;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        left = this.left = left;
        top = this.top = top;
        right = this.right = right;
        bottom = this.bottom = bottom;
        // Insets by half the stroke width so the stroke, which is centered on the path, stays
        // inside the bounds. With strokeWidth 4, bounds (0,0,100,50) give a path on (2,2,98,48);
        // integer division means a width of 3 insets by only 1.
        if (strokeEnabled) {
            int widthdiff = strokeWidth / 2;
            left += widthdiff;
            top += widthdiff;
            right -= widthdiff;
            bottom -= widthdiff;
        }
        path = new Path();
        // The path runs clockwise from the top edge. The top-left corner uses topRightRadius and
        // the top-right corner uses topLeftRadius, while the bottom corners match their names;
        // each arc's box is twice the radius on a side.
        path.moveTo(left + topRightRadius, top);
        path.lineTo(right - topLeftRadius, top);
        RectF rectf = new RectF(right - 2 * topLeftRadius, top, right, top + 2 * topLeftRadius);
        path.arcTo(rectf, -90F, 90F);
        path.lineTo(right, bottom - bottomRightRadius);
        rectf = new RectF(right - 2 * bottomRightRadius, bottom - 2 * bottomRightRadius, right, bottom);
        path.arcTo(rectf, 0.0F, 90F);
        path.lineTo(left + bottomLeftRadius, bottom);
        rectf = new RectF(left, bottom - 2 * bottomLeftRadius, left + 2 * bottomLeftRadius, bottom);
        path.arcTo(rectf, 90F, 90F);
        path.lineTo(left, top + topRightRadius);
        rectf = new RectF(left, top, left + 2 * topRightRadius, top + 2 * topRightRadius);
        path.arcTo(rectf, 180F, 90F);
        path.close();
    }

    @Override
    public final void draw(Canvas canvas) {
        // Fill is skipped when the fill color is transparent, so a stroke-only shape uses
        // Color.TRANSPARENT.
        if (fillColor != Color.TRANSPARENT) {
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
        }
        if (strokeWidth > 0) {
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.MITER);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
