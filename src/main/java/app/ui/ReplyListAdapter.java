package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.model.StreetReplyBean;

import java.util.List;

/**
 * Comment rows of the street view detail: the commenter's avatar and name, the comment and its
 * time.
 */
public final class ReplyListAdapter extends BaseListAdapter {
    public List<StreetReplyBean> items;

    public ReplyListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView != null ? convertView : inflater.inflate(R.layout.streetview_reply_item, null);
        StreetReplyBean reply = items.get(position);
        ImageView avatar = getCachedView(itemView, R.id.userphoto_imageview);
        if (StringUtils.isValid(reply.avatar)) {
            imageLoader.displayImage(reply.avatar, avatar, imageOptions);
        }
        ((TextView) getCachedView(itemView, R.id.name_tv)).setText(reply.userName);
        ((TextView) getCachedView(itemView, R.id.content)).setText(reply.content);
        ((TextView) getCachedView(itemView, R.id.time_tv)).setText(reply.createTime);
        return itemView;
    }
}
