/*
 * Handles message 0, which SearchTextWatcher posts on every edit. It reads the current search text
 * and then either runs a search or switches back to the history view.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cn.selnevan.fragment.search.SearchActivity;

public final class SearchActivityHandler extends Handler {
	final SearchActivity activity;

	public SearchActivityHandler(SearchActivity paramSearchActivity) {
		this.activity = paramSearchActivity;
	}

	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
			case 0:
				String str = SearchActivity.getSearchEditText(this.activity).getText().toString();
				// Whitespace-only text counts as empty, so for example "  " falls through to the
				// history branch below.
				if (!"".equals(str.trim())) {
					if (!SearchActivity.getDeleteButton(this.activity).isShown())
						SearchActivity.getDeleteButton(this.activity).setVisibility(View.VISIBLE);
					SearchActivity.search(this.activity, str);
					break;
				}
				// History is reloaded only while the delete button is still visible, so repeated
				// empty edits do nothing.
				if (SearchActivity.getDeleteButton(this.activity).isShown()) {
					SearchActivity.getDeleteButton(this.activity).setVisibility(8);
					if (SearchActivity.getSearchListView(this.activity).isShown())
						SearchActivity.getSearchListView(this.activity).setVisibility(8);
					SearchActivity.reloadHistory(this.activity);
				}
				break;
			default:
		}
	}
}
