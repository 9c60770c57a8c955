/*
 * Confirm button for the three-wheel area picker. It reads each wheel's current item, looks up the
 * matching names in AreaData, passes them to the listener, and then closes the popup.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.cn.selnevan.personalcenter.settings.wheel.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class AreaConfirmClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Without a listener the popup simply closes and no selection is reported.
		if (listener == null) {
			popup.dismiss();
			return;
		}

		// wheel3 indexes the first level, wheel2 the second and wheel the third, so each index
		// must fall inside the nested array chosen by the one before it.
		listener.onAreaSelected(AreaData.provinces[wheel3.currentItem],
				AreaData.cities[wheel3.currentItem][wheel2.currentItem],
				AreaData.districts[wheel3.currentItem][wheel2.currentItem][wheel.currentItem]);
		popup.dismiss();
	}

	public AreaConfirmClickListener(AreaWheelHelper helper,
			AreaWheelHelper.OnAreaSelectedListener listener,
			WheelView wheel3, WheelView wheel2,
			WheelView wheel, PopupWindow popup) {
		this.helper = helper;
		this.listener = listener;
		this.wheel3 = wheel3;
		this.wheel2 = wheel2;
		this.wheel = wheel;
		this.popup = popup;
	}

	final AreaWheelHelper helper;
	private final AreaWheelHelper.OnAreaSelectedListener listener;
	private final WheelView wheel3;
	private final WheelView wheel2;
	private final WheelView wheel;
	private final PopupWindow popup;
}
