/*
 * Single-row adapter for a user's profile header: it shows location and job text, the sizes of the
 * tags and photos lists, up to five avatar images from each, and wires the attention and fans
 * views to their listeners. When user is null the inflated row is returned with nothing bound.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.cn.selnevan.view.circleimage.CircularImage;

import java.util.ArrayList;

public final class UserInfoAdapter extends BaseListAdapter {

    /**
     * Avatar side length, one eighth of ScreenUtils.maxWidth read once when the adapter is built;
     * e.g. a width of 1080 gives 135.
     */
    private int avatarSize = ScreenUtils.maxWidth / 8;

    /**
     * Read here and by AttentionClickListener and FansClickListener at click time.
     */
    public UserCenter user;

    public UserInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.userinfoindex_item, null);
        }

        TextView local_tv = (TextView) getCachedView(convertView, R.id.local_tv);
        TextView job_tv = (TextView) getCachedView(convertView, R.id.job_tv);
        View attention = (View) getCachedView(convertView, R.id.attention);
        View fans = (View) getCachedView(convertView, R.id.fans);
        TextView attentionnum_tv = (TextView) getCachedView(convertView, R.id.attentionnum_tv);
        LinearLayout attention_layout = (LinearLayout) getCachedView(convertView, R.id.attention_layout);
        TextView fansnum_tv = (TextView) getCachedView(convertView, R.id.fansnum_tv);
        LinearLayout fans_layout = (LinearLayout) getCachedView(convertView, R.id.fans_layout);
        if (user != null) {
            local_tv.setText(user.token);
            job_tv.setText(user.hobby);
            
            // Counts are full list sizes even though at most five avatars are drawn, e.g. 12
            // entries shows 12 with five images; a null list shows 0.
            attentionnum_tv.setText(user.tags == null ? "0" : new StringBuilder().append(user.tags.size()).toString());
            fansnum_tv.setText(user.photos == null ? "0" : new StringBuilder().append(user.photos.size()).toString());
            
            // tags and photos are the lists UserInfoHandler fills from the following and follower
            // arrays.
            fillAvatars(attention_layout, user.tags);
            fillAvatars(fans_layout, user.photos);

            // New listeners per bind hold the adapter, not the user, so they follow whatever user
            // is set when clicked.
            attention.setOnClickListener(new AttentionClickListener(this));
            fans.setOnClickListener(new FansClickListener(this));
        }

        return convertView;
    }

    /**
     * Rebuilds the layout on every call; the old avatars are removed first, otherwise each rebind
     * would stack more images onto the row.
     */
    private void fillAvatars(LinearLayout layout, ArrayList<String> tags) {
        layout.removeAllViews();

        if (tags != null && !tags.isEmpty()) {
            int count = tags.size();
            // Caps the drawn avatars at five, e.g. 8 urls draw the first five in list order.
            if (count > 5) {
                count = 5;
            }
            for (int i = 0; i < count; i++) {
                CircularImage avatar = new CircularImage(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                // Margins are converted from dp for each avatar: 15 dp on the left, 5 dp above and
                // below.
                params.leftMargin = AppUtils.dipToPx(context, 15.0F);
                params.topMargin = params.bottomMargin = AppUtils.dipToPx(context, 5.0F);
                avatar.setLayoutParams(params);
                layout.addView(avatar);

                String url = tags.get(i);
                imageLoader.displayImage(url, avatar, imageOptions);
            }
        }
    }
}
