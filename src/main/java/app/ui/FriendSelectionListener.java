/*
 * Shows the commit button in CallFriendActivity while a friend is selected and hides it when the
 * selection is null, but only when the activity is in select mode.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.circles.CallFriendActivity;
import com.cn.selnevan.fragment.circles.model.FriendBean;

public final class FriendSelectionListener implements FriendListAdapter.OnFriendSelectedListener {
  final CallFriendActivity activity;

  public FriendSelectionListener(final CallFriendActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFriendSelected(final FriendBean friend) {
    if (CallFriendActivity.isSelectMode(activity)) {
      CallFriendActivity.getCommitButton(activity).setVisibility(friend != null ? View.VISIBLE : View.GONE);
    }
  }
}
