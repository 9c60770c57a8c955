/*
 * LinkMovementMethod that makes ClickableSpans respond to taps. It maps the touch point to a text
 * offset, selects the span on ACTION_DOWN and fires onClick on ACTION_UP. On a hit it sets
 * touchConsumed on a CircleTextView so that view knows a link took the tap. When no span is hit,
 * it clears the selection, lets Touch scroll and returns false so the view can handle the event
 * itself. getInstance builds the shared instance lazily without synchronisation.
 */
package app.ui;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cn.selnevan.fragment.view.CircleTextView;

public final class ClickableLinkMovementMethod extends LinkMovementMethod {

    @Override
    public final boolean onTouchEvent(final TextView widget, final Spannable buffer,
            final MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Event coordinates are relative to the view, so padding is removed and scroll added
            // to reach layout coordinates before looking up the line and offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Only spans covering the exact tapped offset are returned, and only the first is
            // used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }

                if (widget instanceof CircleTextView) {
                    CircleTextView tv = (CircleTextView) widget;
                    tv.touchConsumed = true;
                }

                return true;
            } else {
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);

                // false is returned even after Touch handled the event, so a non-link tap is left
                // to the view's own handling.
                return false;
            }
        }
        // Moves other than up and down, such as ACTION_MOVE, go straight to Touch for scrolling.
        return Touch.onTouchEvent(widget, buffer, event);
    }

    public static ClickableLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }

    private static ClickableLinkMovementMethod instance;
}
