/*
 * Dismisses PhotoPickPopup when a touch is released above the top of its pop_layout panel,
 * comparing the event's y with that top. It returns true, so every touch event is consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 外部触摸监听
 * 
 *
 */
final class PhotoPopupTouchListener implements View.OnTouchListener {

	final PhotoPickPopup popup;

	PhotoPopupTouchListener(PhotoPickPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		NBSEventTrace.onTouchEvent(v, event);
		int top = popup.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < top) {
				popup.dismiss();
			}
		}
		return true;
	}
}
