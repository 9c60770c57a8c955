/*
 * Receives a page of friends for CallFriendActivity, clears its loading and pull-to-refresh
 * states, merges or swaps the list, rebinds the adapter and toggles the empty view. It ends by
 * calling resetFirstLoad on the activity so the next load can proceed.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.circles.CallFriendActivity;
import com.cn.selnevan.fragment.circles.model.FriendBean;

import java.util.ArrayList;

/**
 * Applies a loaded friend page: a TYPE_LOAD_MORE result is appended to the current list, and any
 * other type replaces it.
 */
public final class CallFriendLoadCallback implements BusApiClient.FriendsCallback {
  final CallFriendActivity activity;
  private final String type;

  public CallFriendLoadCallback(final CallFriendActivity activity,final  String type) {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public final void onFriends(final ArrayList<FriendBean> friends) {
    activity.setLoading(false);
    CallFriendActivity.getListView(activity).onRefreshComplete();
    if (CallFriendActivity.TYPE_LOAD_MORE.equals(type)) {
      if (friends != null && !friends.isEmpty()) {
        // A null or empty load-more page leaves the list untouched; otherwise a missing list is
        // created first so addAll has a target.
        if (CallFriendActivity.getFriends(activity) == null) {
          CallFriendActivity.setFriends(activity,new ArrayList<FriendBean>());
        }
        CallFriendActivity.getFriends(activity).addAll(friends);
      }
    } else {
      CallFriendActivity.setFriends(activity,friends);
    }
    // The adapter is re-pointed at the activity's list each time because a replace swaps in a
    // different list object.
    CallFriendActivity.getAdapter(activity).friends = CallFriendActivity.getFriends(activity);
    CallFriendActivity.getAdapter(activity).notifyDataSetChanged();
    if (CallFriendActivity.getFriends(activity) == null || CallFriendActivity.getFriends(activity).isEmpty()) {
      CallFriendActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
    } else {
      CallFriendActivity.getEmptyView(activity).setVisibility(View.GONE);
    }
    CallFriendActivity.resetFirstLoad(activity);
  }
}
