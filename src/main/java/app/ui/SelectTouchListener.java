/*
 * Closes NativeSelectPopup when a touch on its root view is released above the top of the
 * pop_layout panel, in the dimmed area. Returns true, so every touch is consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SelectTouchListener implements View.OnTouchListener {
	final NativeSelectPopup popup;
	private final View contentView;

	SelectTouchListener(NativeSelectPopup popup, View contentView) {
		this.popup = popup;
		this.contentView = contentView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		int height = contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int)event.getY();
		if(event.getAction() == MotionEvent.ACTION_UP) {
			// With the panel top at 600, a release at y 300 closes the popup and one at y 700 does
			// not.
			if(y < height) {
				popup.dismiss();;
			}
		}
		return true;
	}
}
