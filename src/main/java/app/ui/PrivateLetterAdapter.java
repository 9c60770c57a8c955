/*
 * Binds the conversation list. Each row shows a contact avatar, name, relative time, last message
 * and a 我： marker, and carries listeners that open the chat, open the contact's profile or confirm
 * a delete. One shared touch listener lets a horizontal swipe reveal a row's delete panel. The
 * fields downX, upX and swipedLayout hold that swipe state for all rows, and the slide animations
 * are loaded once here for the row listeners to use.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.privateletter.PrivateLetterModel;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.List;

public final class PrivateLetterAdapter extends BaseListAdapter {
    /**
     * PrivateLetterListLoadCallback assigns the fragment's messages list here. This can be the
     * very same list object, so removals made through the adapter also show in the fragment.
     */
    public List<PrivateLetterModel> privateLetters;
    Animation slideOutAnim;
    Animation slideInAnim;
    PrivateLetterListHolder requestHolder;
    /**
     * Touch x positions, in pixels, of the last up and down events, shared by every row.
     */
    float upX;
    float downX;
    private View.OnTouchListener touchListener = new SwipeDeleteTouchListener(this);
    /**
     * The one delete panel known to be open; it is cleared whenever a row is bound.
     */
    View swipedLayout;

    public PrivateLetterAdapter(Context context) {
        super(context);
        this.slideInAnim = AnimationUtils.loadAnimation(context, R.anim.right_slide_in);
        this.slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.right_slide_out_2);
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the list view can be attached before the first load.
        return this.privateLetters == null ? 0 : this.privateLetters.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            itemView = this.inflater.inflate(R.layout.myprivatemsg_item, null);
        }
        ImageView userImageView = (ImageView) getCachedView(itemView, R.id.userimageview);
        TextView userNameTextView = (TextView) getCachedView(itemView, R.id.name);
        TextView timeTextView = (TextView) getCachedView(itemView, R.id.datetv);
        TextView speakerTextView = (TextView) getCachedView(itemView, R.id.speakman);
        TextView messageTextView = (TextView) getCachedView(itemView, R.id.content_textview);
        LinearLayout deleteLayout = (LinearLayout) getCachedView(itemView, R.id.deletechoosetv);
        // Reset on every bind because rows are recycled; otherwise a reused row would show a panel
        // opened on another item.
        deleteLayout.setVisibility(View.GONE);
        this.swipedLayout = null;
        PrivateLetterModel privateLetter = this.privateLetters.get(position);

        // The parser puts the last message text in avatarUrl and the avatar address in messageId,
        // so those are what appear here.
        messageTextView.setText(privateLetter.avatarUrl);
        userNameTextView.setText(privateLetter.receiverId);
        if (privateLetter.sendTime != null) {
            timeTextView.setText(
                TimeFormatter.formatRelativeTime(this.context,
                    TimeFormatter.formatTimestamp(privateLetter.sendTime.longValue())));
        }
        // Only values containing http go to the image loader; anything else gets the default head
        // straight away.
        if (StringUtils.isValid(privateLetter.messageId) && privateLetter.messageId.contains("http")) {
            this.imageLoader.displayImage(privateLetter.messageId, userImageView, this.imageOptions,
                new AdapterAvatarLoadFailListener(this));
        } else {
            userImageView.setImageBitmap(
                NBSBitmapFactoryInstrumentation.decodeResource(this.resources, R.drawable.brand_default_head));
        }
        userImageView.setOnClickListener(new ProfileOpenListener(this, privateLetter));
        // With a null status, the label keeps the visibility left from the row's previous use.
        if (privateLetter.status != null) {
            if (privateLetter.status.equals(MyApplication.userCenter.nickname)) {
                speakerTextView.setText("我：");
                speakerTextView.setVisibility(View.VISIBLE);
            } else {
                speakerTextView.setVisibility(View.GONE);
            }
        }
        deleteLayout.setOnClickListener(new DeleteClickListener2(this, privateLetter, position));
        itemView.setOnClickListener(new ChatOpenListener(this, deleteLayout, position));
        itemView.setOnTouchListener(this.touchListener);
        return itemView;
    }
}
