/*
 * Dismisses the CircleMorePopup when a finger lifts above the top of its pop_layout panel. It
 * consumes every touch event it receives.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CircleMoreTouchListener implements View.OnTouchListener {
	final CircleMorePopup popup;

	CircleMoreTouchListener(CircleMorePopup morePopup) {
		popup = morePopup;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		NBSEventTrace.onTouchEvent(view, event);
		int top = popup.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		// Action 1 is ACTION_UP, and y is relative to the touched content view that holds the
		// panel.
		if (event.getAction() == 1 && y < top) {
			popup.dismiss();
		}

		return true;
	}
}
