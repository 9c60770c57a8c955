/*
 * Dismisses the ReplyMorePopup when a finger lifts above the top of its pop_layout panel. It
 * consumes every touch event on the content view.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ReplyTouchListener implements View.OnTouchListener {
	final ReplyMorePopup popup;

	ReplyTouchListener(ReplyMorePopup morePopup) {
		popup = morePopup;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		NBSEventTrace.onTouchEvent(view, event);
		int top = popup.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		// Action 1 is ACTION_UP; a lift at or below the panel's top leaves the popup open.
		if (event.getAction() == 1 && y < top) {
			popup.dismiss();
		}

		return true;
	}
}
