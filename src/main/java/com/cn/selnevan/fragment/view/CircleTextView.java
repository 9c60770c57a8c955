/*
 * Renders text with tappable @mentions and #topics#. Every setText stores the text plus one
 * trailing space, and applySpans scans it with two regular expressions, laying a click span, a
 * color span and an underline-free link span over each match before passing the result to
 * TextView. A mention tap hands the name without its @ to the registered OnMentionClickListener. A
 * topic tap starts TopicDynamicActivity with the text between the hashes. With consumeTouch on, a
 * touch counts as handled only if touchConsumed was set while the superclass processed it.
 */
package com.cn.selnevan.fragment.view;

import app.ui.ClickableLinkMovementMethod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.fragment.circles.TopicDynamicActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("Override")
public class CircleTextView extends TextView
{
  /**
   * Cleared at the start of each touch event. When consumeTouch is true, this flag alone decides
   * what onTouchEvent returns, so it must become true during super.onTouchEvent for the touch to
   * count as handled.
   */
  public boolean                            touchConsumed;
  boolean                                   consumeTouch = true;

  public float                              cornerRadius = 5;
  /**
   * Holds the last text given to setText plus one trailing space. getText returns it as is, not
   * the span-decorated text on screen.
   */
  private CharSequence                      text;
  /**
   * Used by TopicSpan to launch the topic screen.
   */
  Context                                   context;
  public OnMentionClickListener             mentionListener;
  /**
   * Read only inside applySpans, so a change takes effect at the next setText.
   */
  public boolean                            linkifyEnabled = true;
  
  private static final int linkColor = Color.rgb(39, 95, 154); 
  
  public interface OnMentionClickListener
  {
    void onMentionClick (String name);
  }

  @Override
  public boolean onTouchEvent (MotionEvent paramMotionEvent)
  {
    touchConsumed = false;
    boolean bool = super.onTouchEvent (paramMotionEvent);
    if (consumeTouch) { bool = touchConsumed; }
    return bool;
  }

  @Override
  public boolean hasFocusable()
  {
    // Always reports that neither this view nor its children can take focus.
    return false;
  }

  public CircleTextView(Context context)
  {
    super(context);
    this.context = context;
    setClickable(true); 
    setMovementMethod(ClickableLinkMovementMethod.getInstance());
  }

  public CircleTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    // Field initializers such as linkifyEnabled = true run only after super returns. Any setText
    // made by the superclass constructor therefore built spans without links, and this call redoes
    // them.
    applySpans();
	setClickable(true); 
    setMovementMethod(ClickableLinkMovementMethod.getInstance());
  }

  public CircleTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.context = context;
    applySpans();
	setClickable(true); 
    setMovementMethod(ClickableLinkMovementMethod.getInstance());
  }

  @Override
  public void setText (CharSequence text, BufferType type)
  {
    // The added space lets a mention at the very end still match "@[^ ]* ", which needs a
    // following space. For example, "hi @tom" becomes "hi @tom ", and "@tom" gets spans.
    this.text = text + " ";
    applySpans();
  }

  @Override
  public CharSequence getText()
  {
    return text;
  }
  
  private void applySpans()
  {
    if(text!=null){
      SpannableString spannable = new SpannableString(text);
      // Because text always ends with the added space, a length above 1 means at least one real
      // character.
      if (text.length() > 1 && linkifyEnabled) {
        
        //1.处理@
        String newStr=text.toString();

        Pattern p = Pattern.compile("@[^ ]* ");
        Matcher m = p.matcher(newStr);
        while(m.find()){
          // Spans stop one before the match end to leave out the closing space. In "hi @tom ok "
          // the match "@tom " runs from 3 to 8, and the spans cover 3 to 7. A bare "@ " still gets
          // spans, but MentionSpan ignores its click.
          spannable.setSpan(new MentionSpan(newStr.substring(m.start(), m.end()-1)), m.start(), m.end()-1, 0);
           spannable.setSpan(new ForegroundColorSpan(linkColor), m.start(), m.end()-1, 0);
           spannable.setSpan(new URLSpanNoUnderline(newStr), m.start(), m.end()-1, 0);           
        }
        
        //2.处理#
        p = Pattern.compile("#[^#]*#");
        // A topic runs from a # to the next #, with both hashes included. "#cats# and #dogs#"
        // gives two matches. "##" also matches, but TopicSpan ignores it.
        m = p.matcher(newStr);
        while(m.find()){
          spannable.setSpan(new TopicSpan((newStr.substring(m.start(), m.end()))), m.start(), m.end(), 0);
           spannable.setSpan(new ForegroundColorSpan(linkColor), m.start(), m.end(), 0);
           spannable.setSpan(new URLSpanNoUnderline(newStr), m.start(), m.end(), 0);           
        }
      }
      // Calls the TextView version directly, so this override is not re-entered and no second
      // space is appended.
      super.setText(spannable, BufferType.SPANNABLE);
    }
  }
  final class MentionSpan extends ClickableSpan implements OnClickListener
  {
    private String mention;
    public MentionSpan (String mention)
    {
      this.mention = mention;
    }
    @Override
    public final void onClick (View view)
    {
      NBSEventTrace.onClickEvent(view);
      // There must be at least one character after the @. The mention is trimmed and the @ is
      // dropped, so "@tom" reaches the listener as "tom". Without a listener nothing happens.
      if (mention != null && mention.startsWith("@") && mention.length() > 1) {
        if (mentionListener != null) {
          String name = mention.trim().substring(1);
          mentionListener.onMentionClick(name);
        }
      }
    }
  }
  final class TopicSpan extends ClickableSpan implements OnClickListener
  {
    private String topic;
    public TopicSpan (String topic)
    {
      this.topic = topic;
    }
    @Override
    public final void onClick (View view)
    {
      NBSEventTrace.onClickEvent(view);
      if (topic != null && topic.length() > 2) {
    	  // "#cats#" is sent under the extra key "topic" as "cats". "##" is shorter than three
    	  // characters and starts nothing.
    	  context.startActivity(new Intent(context, TopicDynamicActivity.class).putExtra("topic", topic.substring(1, topic.length()-1)));
      }
    } 
  }  
   
  /**
   * Affects only drawing. It paints linkColor without an underline over each mention and topic, on
   * top of the ForegroundColorSpan.
   */
  class URLSpanNoUnderline extends URLSpan {    
      public URLSpanNoUnderline(String url) {  
          super(url);  
      }  
      @Override  
      public void updateDrawState(TextPaint ds) {  
          super.updateDrawState(ds);  
          ds.setUnderlineText(false);  
          ds.setColor(linkColor);  
      }
  }
}
