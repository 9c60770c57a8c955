/*
 * Lists snatch winners with avatar, time and an HTML line: "恭喜" (congratulations), the user name
 * in #e14f61, then "获得" (obtained) and the prize. Tapping the avatar opens that user's personal
 * center. A null list yields no rows.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.rob.model.RobResultBean;

import java.util.ArrayList;

public final class RobWinnerAdapter extends BaseListAdapter {
    public ArrayList<RobResultBean> winners;

    public RobWinnerAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        return this.winners == null ? 0 : this.winners.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = this.inflater.inflate(R.layout.robawardlist_item, null);
        }
        ImageView userImage = (ImageView) getCachedView(view, R.id.user_imageview);
        TextView timeText = (TextView) getCachedView(view, R.id.time_tv);
        TextView nameText = (TextView) getCachedView(view, R.id.username_tv);
        RobResultBean bean = this.winners.get(position);
        // The avatar request is made even when bean.avatar is empty, which differs from the other
        // list adapters.
        this.imageLoader.displayImage(bean.avatar, userImage, this.imageOptions);
        timeText.setText(bean.time);
        // Only the user name is wrapped in the colour tag. The prize text follows "获得" with no
        // space.
        AppUtils.setHtmlText(nameText, "恭喜" + AppUtils.wrapColorText(bean.userName, "#e14f61") + "获得" + bean.snatch);
        // The listener is attached to the avatar only, not the whole row, and is rebuilt on every
        // bind for recycled views.
        userImage.setOnClickListener(new RobWinnerClickListener(this, bean));
        return view;
    }
}
