/*
 * Gives a Button a StateListDrawable background that shows pressedShape while pressed or focused
 * and normalShape otherwise. The setters return this so they can chain into applyStateList, which
 * builds and installs the list.
 */
package com.cn.selnevan.fragment.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class StatelistButton extends Button 
{
  private StateListDrawable stateList = new StateListDrawable();
  public GradientDrawable normalShape = new GradientDrawable();
  public GradientDrawable pressedShape = new GradientDrawable();

  public StatelistButton (Context context, AttributeSet attrs)
  {
    super (context, attrs);
    setClickable (true);
  }
  
  public final StatelistButton setNormalShape () {
    // Sets a white fill, square corners and no stroke. The state list keeps this same object, not
    // a copy.
    normalShape.setColor (Color.WHITE);
    normalShape.setCornerRadius (0);
    normalShape.setStroke (0, 0);
    return this;
  } 
  
  public final StatelistButton setPressedColor (int pressedColor) {
    pressedShape.setColor (pressedColor);
    pressedShape.setCornerRadius (0);
    pressedShape.setStroke (0, 0);
    return this;
  } 
  
  public final void applyStateList ()
  {
    // StateListDrawable picks the first entry whose listed states are all present, so the four
    // pressed and focused entries must precede the enabled one.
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
    // An empty state set matches any state, so this fallback has to stay last. For example, a
    // disabled, unpressed, unfocused button lands here.
    stateList.addState(new int[] { }, normalShape);
    setBackgroundDrawable(stateList);
  }
}
