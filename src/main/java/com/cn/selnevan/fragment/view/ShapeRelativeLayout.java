/*
 * Gives a RelativeLayout a background from one GradientDrawable. applyDefaultShape fills it white
 * with 4-pixel corners and a zero-width stroke, and the background is unchanged until that method
 * runs.
 */
package com.cn.selnevan.fragment.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShapeRelativeLayout extends RelativeLayout 
{
  private Context context;
  private GradientDrawable shape;
  
  public ShapeRelativeLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    shape = new GradientDrawable();
  }

  public final void applyDefaultShape()
  {
    shape.setColor (Color.WHITE);
    shape.setCornerRadius (4);
    shape.setStroke (0, 0);
    setBackgroundDrawable (shape);
  } 
}
