/*
 * Touch handler on the city picker's root view. It dismisses the popup when a finger lifts above
 * the top of the pop_layout panel, and it returns true so the root view consumes every event.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class OutsideTouchListener implements View.OnTouchListener {

	final CityPickerPopup owner;
	private final View parentView;

	OutsideTouchListener(CityPickerPopup cityPickerPopup, View parent) {
		this.owner = cityPickerPopup;
		this.parentView = parent;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		int top = parentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < top) {
				owner.dismiss();
			}
		}
		return true;
	}
}
