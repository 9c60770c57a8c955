/*
 * Confirms the two-wheel popup. If the first wheel's value exceeds the second's, a toast is shown
 * and the popup stays open. Otherwise the pair goes to the listener and the popup closes.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class WheelDateOkListener implements View.OnClickListener {
	final WheelDatePopup popup;

	WheelDateOkListener(WheelDatePopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int floor = popup.yearWheel.getCurrentValue();
		int total = popup.monthWheel.currentItem + 1;
		// Values 12 and 10 are refused, while 3 and 10 give onDateSelected(3, 10).
		if(floor > total) {
			ToastUtils.showToastRes(popup.activity, R.string.floor_over_total);;
		} else {
			if(popup.listener != null) {
				popup.listener.onDateSelected(floor, total);
			}
			popup.dismiss();
		}
	}
}
