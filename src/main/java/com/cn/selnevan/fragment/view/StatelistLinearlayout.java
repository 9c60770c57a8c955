/*
 * Gives a LinearLayout a StateListDrawable background with two configurable GradientDrawables,
 * pressedShape for pressed or focused states and normalShape for the rest. The setters fill in
 * color, radius and stroke and return this, and applyStateList registers both shapes in priority
 * order and installs the list.
 */
package com.cn.selnevan.fragment.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StatelistLinearlayout extends LinearLayout 
{
  private StateListDrawable stateList = new StateListDrawable();
  public GradientDrawable normalShape = new GradientDrawable();
  public GradientDrawable pressedShape = new GradientDrawable();

  public StatelistLinearlayout (Context context, AttributeSet attrs)
  {
    super (context, attrs);
    setClickable (true);
  }
  
  /**
   * Configures the shape drawn in all states not caught by the pressed and focused entries. It
   * returns this for chaining.
   */
  public final StatelistLinearlayout setNormalShape (int normalColor, float normalCornerRadius, int strokeWidth, int strokeColor) {
    normalShape.setColor (normalColor);
    normalShape.setCornerRadius (normalCornerRadius);
    normalShape.setStroke (strokeWidth, strokeColor);
    return this;
  } 
  
  public final StatelistLinearlayout setPressedShape (int pressedColor, float pressedCornerRadius, int strokeWidth, int strokeColor) {
    pressedShape.setColor (pressedColor);
    pressedShape.setCornerRadius (pressedCornerRadius);
    pressedShape.setStroke (strokeWidth, strokeColor);
    return this;
  } 
  
  public final void applyStateList ()
  {
    // Entries are tried in the order added, and the first whose states are all present wins. An
    // enabled and focused layout therefore gets pressedShape before the plain enabled entry is
    // reached.
    stateList.addState(new int[] {
      android.R.attr.state_enabled, android.R.attr.state_focused
    }, pressedShape);
    stateList.addState(new int[] {
      android.R.attr.state_pressed, android.R.attr.state_enabled
    }, pressedShape);
    stateList.addState(new int[] {
      android.R.attr.state_focused
    }, pressedShape);
    // Also catches a pressed but disabled layout, since only state_pressed must be present.
    stateList.addState(new int[] {
      android.R.attr.state_pressed
    }, pressedShape);
    stateList.addState(new int[] {
      android.R.attr.state_enabled
    }, normalShape);
    // The empty set matches everything and acts as the final fallback. Anything added after it
    // would never be chosen.
    stateList.addState(new int[] { }, normalShape);
    setBackgroundDrawable(stateList);
  }
}
