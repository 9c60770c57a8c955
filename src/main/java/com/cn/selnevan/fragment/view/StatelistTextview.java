/*
 * Gives a TextView a StateListDrawable background made of two GradientDrawables, pressedShape for
 * pressed or focused states and normalShape for everything else. The chainable setters set color,
 * radius and stroke, and applyStateList adds the entries in priority order and installs the list
 * as the background.
 */
package com.cn.selnevan.fragment.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class StatelistTextview extends TextView 
{
  private StateListDrawable stateList = new StateListDrawable();
  public GradientDrawable normalShape = new GradientDrawable();
  public GradientDrawable pressedShape = new GradientDrawable();
  
  /**
   * Both constructors make the view clickable, so it receives the pressed state even without a
   * click listener.
   */
  public StatelistTextview(Context context)
  {
    super(context);
    setClickable (true);
  }

  public StatelistTextview(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setClickable (true);
  }

  /**
   * Fill, corner radius and stroke for the resting look. The state list holds this same object,
   * not a copy.
   */
  public final StatelistTextview setNormalShape(int normalColor, float normalCornerRadius, int strokeWidth, int strokeColor) {
    normalShape.setColor (normalColor);
    normalShape.setCornerRadius (normalCornerRadius);
    normalShape.setStroke (strokeWidth, strokeColor);
    return this;
  } 
  
  public final StatelistTextview setPressedShape (int pressedColor, float pressedCornerRadius, int strokeWidth, int strokeColor) {
    pressedShape.setColor (pressedColor);
    pressedShape.setCornerRadius (pressedCornerRadius);
    pressedShape.setStroke (strokeWidth, strokeColor);
    return this;
  } 
  
  public final void applyStateList ()
  {
    // The first entry whose listed states are all present is used. An enabled, focused text view
    // stops here with pressedShape.
    stateList.addState(new int[] {
      android.R.attr.state_enabled, android.R.attr.state_focused
    }, pressedShape);
    stateList.addState(new int[] {
      android.R.attr.state_pressed, android.R.attr.state_enabled
    }, pressedShape);
    stateList.addState(new int[] {
      android.R.attr.state_focused
    }, pressedShape);
    // Matches whenever the view is pressed, enabled or not.
    stateList.addState(new int[] {
      android.R.attr.state_pressed
    }, pressedShape);
    stateList.addState(new int[] {
      android.R.attr.state_enabled
    }, normalShape);
    // The empty state set matches any state, so it serves as the last-resort entry and must stay
    // at the end.
    stateList.addState(new int[] { }, normalShape);
    setBackgroundDrawable(stateList);
  }
}
