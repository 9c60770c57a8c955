/*
 * Keeps the remaining-character count for the post text current. On each change it measures the
 * whole content field, not the changed span, and posts message 0 with the remaining count to the
 * activity's handler; the before and after hooks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cn.selnevan.fragment.streetviews.WriteStreetViewsActivity;

public final class WordCountWatcher implements TextWatcher {
	final WriteStreetViewsActivity activity;
	public WordCountWatcher(WriteStreetViewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,  int after) {
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		final int len = WriteStreetViewsActivity.getContentEdit(activity).getText().toString().length();
		// Reports the remaining characters of the 40-character limit
		if (len <= 40)
			WriteStreetViewsActivity.getHandler(activity).obtainMessage(0, Integer.valueOf(40 - len)).sendToTarget();
	}
	@Override
	public final void afterTextChanged(Editable s) {
	}
}
