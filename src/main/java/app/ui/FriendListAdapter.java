/*
 * List adapter that draws friends as rows with an avatar, a nickname and a select icon, and gives
 * each row a FriendItemClickListener. The selection state is held in public fields (selectMode,
 * multiSelect, selectedIds, selectedFriend). The click listener changes these fields and getView
 * reads them back, so each redraw after notifyDataSetChanged shows the current selection.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.model.FriendBean;

import java.util.ArrayList;

public final class FriendListAdapter extends BaseListAdapter {
    public ArrayList<FriendBean> friends;
    public String selectMode;
    public boolean multiSelect;
    public ArrayList<String> selectedIds;
    public FriendBean selectedFriend;
    public OnFriendSelectedListener listener;

    public FriendListAdapter(final Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        // A null friends list gives no rows instead of throwing.
        return this.friends == null ? 0 : this.friends.size();
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        View itemView;
        // A new row is inflated only when no recycled view is supplied. Every view below is set
        // again on each bind, so a recycled row never keeps a previous friend's state.
        if (convertView == null) {
            itemView = this.inflater.inflate( R.layout.friend_item, null);
        } else {
            itemView = convertView;
        }
        final ImageView selectIcon = (ImageView) this.getCachedView(itemView,  R.id.selct_imageview);
        final ImageView avatar = (ImageView) this.getCachedView(itemView,  R.id.userimageview);
        final TextView username = (TextView) this.getCachedView(itemView,  R.id.username_tv);
        final View divider = this.getCachedView(itemView,  R.id.line);
        // The select icon is VISIBLE (0) in multiSelect mode and GONE (8) otherwise.
        selectIcon.setVisibility(this.multiSelect ? 0 : 8);
        final FriendBean friend = this.friends.get(position);
        this.imageLoader.displayImage(friend.avatarUrl, avatar, this.imageOptions);
        username.setText(friend.nickname);
        // In "single" mode the icon shows as selected only when this exact bean is selectedFriend.
        // In any other mode it shows as selected when selectedIds contains the friend's userId.
        if ("single".equals(this.selectMode)) {
            selectIcon.setBackgroundResource(this.selectedFriend == friend ?  R.drawable.icon_st_selected :  R.drawable.icon_st_unselect);
        } else {
            selectIcon.setBackgroundResource(this.selectedIds == null || this.selectedIds.isEmpty() || !this.selectedIds.contains(friend.userId) ?  R.drawable.icon_st_unselect :  R.drawable.icon_st_selected);
        }
        // Only the last row's divider is INVISIBLE (4), which keeps its space; for example, with 5
        // friends only position 4 hides it.
        divider.setVisibility(position >= this.getCount() - 1 ? 4 : 0);
        // A new listener is made on each bind, so even a recycled row acts on the friend now at
        // this position.
        itemView.setOnClickListener(new FriendItemClickListener(this, friend));
        return itemView;
    }

    /**
     * Told of selection changes; FriendItemClickListener passes null when nothing is selected.
     */
    public interface OnFriendSelectedListener {
        void onFriendSelected(FriendBean friendBean);
    }
}
