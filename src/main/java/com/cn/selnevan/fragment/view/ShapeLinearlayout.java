/*
 * Gives a LinearLayout a background built from one GradientDrawable created in the constructor.
 * applyShape sets its fill, corner radius and stroke, then installs it, so repeated calls reshape
 * that same drawable.
 */
package com.cn.selnevan.fragment.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearlayout extends LinearLayout 
{
  private Context context;
  private GradientDrawable shape;
  
  public ShapeLinearlayout(Context context, AttributeSet attrs)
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
