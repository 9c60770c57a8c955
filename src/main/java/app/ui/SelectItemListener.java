/*
 * Handles a tap on a NativeSelectPopup row. It dismisses the popup first, then gives the row's key
 * and shown value to the popup's listener if one is set.
 */
package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class SelectItemListener implements View.OnClickListener {
	private final String key;
	private final String value;
	final NativeSelectPopup.SelectAdapter adapter;

	SelectItemListener(NativeSelectPopup.SelectAdapter adapter, String key, String value) {
		this.adapter = adapter;
		this.key = key;
		this.value = value;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		adapter.popup.dismiss();
		if(adapter.popup.listener != null) {
			adapter.popup.listener.onSelect(key, value);
		}
	}
}
