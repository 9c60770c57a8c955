/*
 * Runs a friend search when the keyboard's search action fires: it stores the typed keyword, hides
 * the keyboard, shows loading and loads the first page.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cn.selnevan.fragment.circles.CallFriendActivity;

public final class CallFriendSearchListener implements TextView.OnEditorActionListener {
  final CallFriendActivity activity;

  public CallFriendSearchListener(final CallFriendActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      CallFriendActivity.setKeyword(activity, CallFriendActivity.getSearchEdit(activity).getText().toString());
      AppUtils.hideSoftInputIfShown(activity);
      activity.setLoading(true);
      // A null type is not TYPE_LOAD_MORE, so CallFriendLoadCallback replaces the list rather than
      // appending to it.
      CallFriendActivity.loadFriends(activity, null, CallFriendActivity.getKeyword(activity));
    }
    return false;
  }
}
