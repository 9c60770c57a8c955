/*
 * Shows text with all but its last five characters in a fixed blue, and returns from getText the
 * unstyled text it was given.
 */
package com.cn.selnevan.fragment.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView
{

  public MyTextView(Context context) {
    super(context);
    this.context = context;
  }
  
  public MyTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
  }

  public MyTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.context = context;
  }

  public float cornerRadius = 5;
  private CharSequence text;
  Context context;
  @Override
  public void setText (CharSequence text, BufferType type)
  {
    this.text=text;
    // A null text is stored but never passed on. The view keeps showing its previous text while
    // getText returns null.
    if(this.text!=null){
      SpannableString spannable = new SpannableString(this.text);
      // Only text longer than five characters is colored. "Hello world" (length 11) gets blue on
      // indices 0 to 5, "Hello ", leaving "world" plain.
      if(this.text.length()>5){
      spannable.setSpan(new ForegroundColorSpan(Color.rgb(35, 149, 240)),0,this.text.length()-5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
      }
      super.setText(spannable, BufferType.SPANNABLE);
    }
  } 

  @Override
  public CharSequence getText()
  {
    return text;
  }
}
