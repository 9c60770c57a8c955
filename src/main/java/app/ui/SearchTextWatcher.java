/*
 * Turns each text change in the search field into an empty message 0 on SearchActivity's handler,
 * where the search-or-history decision is made.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cn.selnevan.fragment.search.SearchActivity;

public final class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

	public SearchTextWatcher(SearchActivity paramSearchActivity) {
		this.activity = paramSearchActivity;
	}

	public final void afterTextChanged(Editable paramEditable) {
	}

	public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
	}

	public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
		// Edits made before the handler is set are skipped rather than failing.
		if (SearchActivity.getHandler(this.activity) != null)
			SearchActivity.getHandler(this.activity).sendEmptyMessage(0);
	}
}
