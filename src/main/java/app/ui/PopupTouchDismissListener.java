/*
 * Dismisses the popup when a touch on the content view is released above the top of the pop_layout
 * view. It consumes every touch it sees by returning true.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PopupTouchDismissListener implements View.OnTouchListener {
	final DatePickerPopup popup;
	
	PopupTouchDismissListener(DatePickerPopup paramDatePickerPopup)
	{
		this.popup = paramDatePickerPopup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		NBSEventTrace.onTouchEvent(v, event);
		int i = popup.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		// Only the release is checked, so a press that ends inside the panel keeps the popup open.
		if ((event.getAction() == MotionEvent.ACTION_UP) && (y < i)) {
			popup.dismiss();
		}

		return true;
	}

}
