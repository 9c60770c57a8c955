/*
 * Records the click with NBSEventTrace, then dismisses the CityPickerPopup it was built with and
 * reports no selection.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissClickListener3 implements View.OnClickListener {

	final CityPickerPopup owner;

	DismissClickListener3(CityPickerPopup cityPickerPopup) {
		this.owner = cityPickerPopup;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		owner.dismiss();
	}

}
