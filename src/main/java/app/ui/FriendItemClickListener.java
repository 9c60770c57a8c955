/*
 * Click handler for one FriendListAdapter row that either opens the friend's profile or toggles
 * that friend's selection, depending on the adapter's multiSelect flag. Selection lives in the
 * adapter: selectedFriend when selectMode is "single", and selectedIds in any other mode. The
 * listener changes that state, calls notifyDataSetChanged so getView redraws the select icons, and
 * then tells the adapter's listener, if one is set.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.FriendBean;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

final class FriendItemClickListener implements View.OnClickListener {
    final FriendListAdapter owner;
    private final FriendBean friend;

    FriendItemClickListener(final FriendListAdapter adapter, final FriendBean friend) {
        this.owner = adapter;
        this.friend = friend;
    }

    @Override
    public final void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        // Without multiSelect, a tap opens the friend's profile, or opens login when
        // ScreenUtils.verboseEnabled is false.
        if (!this.owner.multiSelect) {
            if ( ScreenUtils.verboseEnabled) {
                this.owner.context.startActivity(new Intent(this.owner.context, personal_main_activity.class).putExtra("current_userid", this.friend.userId));
            } else {
                MyApplication.startLogin(this.owner.context);
            }
        } else {
            if ("single".equals(this.owner.selectMode)) {
                // Single mode compares by reference. Tapping the selected friend again clears the
                // selection and tapping another one replaces it, so at most one friend is
                // selected.
                if (this.owner.selectedFriend == this.friend) {
                    this.owner.selectedFriend = null;
                } else {
                    this.owner.selectedFriend = this.friend;
                }
                this.owner.notifyDataSetChanged();
                if (this.owner.listener != null) {
                    this.owner.listener.onFriendSelected(this.owner.selectedFriend);
                }
            } else {
                // selectedIds is created on the first multi-select tap.
                if (this.owner.selectedIds == null) {
                    this.owner.selectedIds = new ArrayList<String>();
                }
                // Ids rather than beans are tracked here, so contains and remove match userId
                // strings by equals. For example, ids [a] followed by a tap on a gives [], and a
                // second tap gives [a] again.
                if (this.owner.selectedIds.contains(this.friend.userId)) {
                    this.owner.selectedIds.remove(this.friend.userId);
                } else {
                    this.owner.selectedIds.add(this.friend.userId);
                }
                this.owner.notifyDataSetChanged();
                if (this.owner.listener != null) {
                    // The listener gets the tapped friend whenever any id is still selected after
                    // the toggle, even if this tap removed that friend's id, and gets null once no
                    // id is selected.
                    this.owner.listener.onFriendSelected(this.owner.selectedIds != null && !this.owner.selectedIds.isEmpty() ? this.friend : null);
                }
            }
        }
    }
}
