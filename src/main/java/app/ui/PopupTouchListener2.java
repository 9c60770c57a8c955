/*
 * Touch handler on the logout popup's whole content view that closes the popup when a touch ends
 * above the pop_layout child.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PopupTouchListener2 implements View.OnTouchListener {
    final LogoutPopupWindow popup;
    private final View contentView;

    PopupTouchListener2(LogoutPopupWindow popup, View contentView) {
        this.popup = popup;
        this.contentView = contentView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        // The event y and the child's top are both in the content view's own coordinates, so they
        // can be compared directly.
        int top = contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // a touch released above the popup content closes it
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                popup.dismiss();
            }
        }
        // Returning true consumes every touch, so the view keeps getting the gesture through to
        // ACTION_UP.
        return true;
    }
}
