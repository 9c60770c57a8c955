/*
 * Gives a RelativeLayout a StateListDrawable background that switches between pressedShape when
 * pressed or focused and normalShape otherwise. Both shapes always have square corners here, and
 * only color and stroke are set through the chained setters before applyStateList installs the
 * list.
 */
package com.cn.selnevan.fragment.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class StatelistRelativelayout extends RelativeLayout 
{
  private StateListDrawable stateList = new StateListDrawable();
  public GradientDrawable normalShape = new GradientDrawable();
  public GradientDrawable pressedShape = new GradientDrawable();

  public StatelistRelativelayout (Context context, AttributeSet attrs)
  {
    super (context, attrs);
    setClickable (true); 
  }
  
  /**
   * The corner radius is fixed at 0, and only fill and stroke come from the caller.
   */
  public final StatelistRelativelayout setNormalShape (int color, int strokeWidth, int strokeColor) {
    normalShape.setColor (color);
    normalShape.setCornerRadius (0);
    normalShape.setStroke (strokeWidth, strokeColor);
    return this;
  } 
  
  public final StatelistRelativelayout setPressedShape (int color, int strokeWidth, int strokeColor) {
    pressedShape.setColor (color);
    pressedShape.setCornerRadius (0);
    pressedShape.setStroke (strokeWidth, strokeColor);
    return this;
  } 
  
  public final void applyStateList ()
  {
    // Order matters because the first matching entry wins. The four pressed and focused entries
    // sit ahead of the enabled entry and the catch-all.
    stateList.addState(new int[] {
      android.R.attr.state_enabled, android.R.attr.state_focused
    }, pressedShape);
    stateList.addState(new int[] {
      android.R.attr.state_pressed, android.R.attr.state_enabled
    }, pressedShape);
    stateList.addState(new int[] {
      android.R.attr.state_focused
    }, pressedShape);
    stateList.addState(new int[] {
      android.R.attr.state_pressed
    }, pressedShape);
    stateList.addState(new int[] {
      android.R.attr.state_enabled
    }, normalShape);
    // Matches any state, so it must stay the last entry. A disabled, idle layout falls through to
    // normalShape here.
    stateList.addState(new int[] { }, normalShape);
    setBackgroundDrawable(stateList);
  }
}
