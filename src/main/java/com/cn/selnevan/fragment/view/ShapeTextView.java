/*
 * Gives a TextView a background from a single GradientDrawable made in the constructor. Each
 * applyShape call resets its color, corner radius and stroke on that one object and installs it as
 * the background.
 */
package com.cn.selnevan.fragment.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShapeTextView extends TextView 
{
  private Context context;
  private GradientDrawable shape;
  
  public ShapeTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    shape = new GradientDrawable();
  }

  public final void applyShape (int color, float cornerRadius, int strokeWidth, int strokeColor)
  {
    shape.setColor (color);
    shape.setCornerRadius (cornerRadius);
    shape.setStroke (strokeWidth, strokeColor);
    setBackgroundDrawable (shape);
  } 
}
