/*
 * List adapter for the replies to one circle post. Each row shows the author's avatar, name and
 * time, the reply text (prefixed with a reply target when one is present) and a praise count. Each
 * row also gets handlers for mention taps, avatar taps, praise taps and row taps. The static
 * togglePraise builds the praise request and passes ReplyPraiseCallback to DiggResponseHandler.
 * showToast shows the centred short toasts used for the results.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.DynamicReplyBean;
import com.cn.selnevan.fragment.view.CircleTextView;

import java.util.ArrayList;

public final class ReplyListAdapter2 extends BaseListAdapter {
    public ArrayList<DynamicReplyBean> replies;
    public OnReplyClickListener listener;

    public ReplyListAdapter2(final Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        // A null list still reports one row, so getView draws the empty_tv placeholder. A non-null
        // empty list reports zero rows.
        return this.replies == null ? 1 : this.replies.size();
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        View itemView;
        View empty;
        // Both branches below set the visibility of both the placeholder and the reply row, so a
        // recycled row that came from the other state still shows correctly.
        if (convertView == null) {
            itemView = this.inflater.inflate( R.layout.dynamicreply_item, null);
        } else {
            itemView = convertView;
        }
        final View replyItem = this.getCachedView(itemView,  R.id.replyitem);
        empty = this.getCachedView(itemView,  R.id.empty_tv);
        // Content is shown only when replies holds items. Otherwise the placeholder is VISIBLE (0)
        // and the reply row is GONE (8).
        if (this.replies != null && !this.replies.isEmpty()) {
            empty.setVisibility(8);
            replyItem.setVisibility(0);
            final ImageView avatar = (ImageView) this.getCachedView(itemView,  R.id.userimageview);
            final TextView username = (TextView) this.getCachedView(itemView,  R.id.username_tv);
            final TextView time = (TextView) this.getCachedView(itemView,  R.id.time_tv);
            final CircleTextView content = (CircleTextView) this.getCachedView(itemView,  R.id.reply_tv);
            final TextView praiseCount = (TextView) this.getCachedView(itemView,  R.id.prisednum_tv);
            final View praiseLayout = this.getCachedView(itemView,  R.id.prised_layout);
            final ImageView praiseIcon = (ImageView) this.getCachedView(itemView,  R.id.prisedimageview);
            final DynamicReplyBean reply = this.replies.get(position);
            this.imageLoader.displayImage(reply.avatarUrl, avatar, this.imageOptions);
            username.setText(reply.nickname);
            time.setText(reply.createTime);
            String replyPrefix = null;
            // The prefix is built only when StringUtils.isValid accepts targetName. For example,
            // targetName Ann gives the reply string, a space, Ann and the colon string, and the
            // content follows after them.
            if (StringUtils.isValid(reply.targetName)) {
                replyPrefix = new StringBuilder(String.valueOf(this.getString2( R.string.reply))).append(" ").append(reply.targetName).append(this.getString2( R.string.colon)).toString();
            }
            if (replyPrefix != null) {
                content.setText(new StringBuilder(String.valueOf(replyPrefix)).append(reply.content).toString());
            } else {
                content.setText(reply.content);
            }
            praiseCount.setText(new StringBuilder(String.valueOf(reply.praiseCount)).toString());
            // praiseState 0 shows the not-praised icon and any other value shows the praised one.
            // This matches togglePraise, which adds a digg for 0 and deletes one otherwise.
            praiseIcon.setBackgroundResource(reply.praiseState == 0 ?  R.drawable.icon_circle_prised :  R.drawable.icon_circle_hasprised);
            // mentionListener is a plain field assignment, so each bind replaces the callback left
            // by the row's previous reply.
            content.mentionListener = new ReplyTextLinkCallback(this, reply);
            avatar.setOnClickListener(new ReplyAuthorClickListener(this, reply));
            praiseLayout.setOnClickListener(new ReplyPraiseClickListener(this, reply, praiseIcon, praiseCount));
            itemView.setOnClickListener(new ReplyItemClickListener(this, reply));
        } else {
            empty.setVisibility(0);
            replyItem.setVisibility(8);
        }
        return itemView;
    }

    // A praise state of 0 adds a digg to the reply, any other state removes it.
    static void togglePraise(final ReplyListAdapter2 adapter, final DynamicReplyBean reply, final ImageView praiseIcon, final TextView praiseCount) {
        // The final URL is the add or delete endpoint, then MyApplication.hashPairWithKey(replyId,
        // action name), then &id= and the replyId, then the mid user parameter. The action name
        // passed to the hash matches the chosen endpoint.
        final BusApiClient api = BusApiClient.SingletonHolder.getInstance();
        final Context context = adapter.context;
        final String replyId = reply.replyId;
        // praiseState is read once, before the request. The same value chooses the endpoint and is
        // given to DiggResponseHandler.
        final int status = reply.praiseState;
        final ReplyPraiseCallback callback = new ReplyPraiseCallback(adapter, praiseIcon, reply, praiseCount);
        final String baseUrl = status == 0
                ? new StringBuilder(String.valueOf(ApiEndpoints.addReplyDiggUrl)).append(MyApplication.hashPairWithKey(replyId, "addReplyDigg")).toString()
                : new StringBuilder(String.valueOf(ApiEndpoints.deleteReplyDiggUrl)).append(MyApplication.hashPairWithKey(replyId, "deleteReplyDigg")).toString();
        final String url = new StringBuilder(String.valueOf(baseUrl)).append("&id=").append(replyId).append(MyApplication.getUserParam("mid")).toString();
        // A new ApiClient sends the GET with a null second argument. The result reaches the
        // callback only through DiggResponseHandler.
        new ApiClient(context).getWithUserAgent(url, (String) null, new DiggResponseHandler(api, callback, status));
    }

    static void showToast(final ReplyListAdapter2 adapter, final String message) {
        final Toast toast = Toast.makeText(adapter.context, message, 0);
        // Gravity 17 is Gravity.CENTER, so the short toast appears in the middle of the screen.
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    /**
     * Receives a tapped reply. ReplyItemClickListener calls it only when
     * ScreenUtils.verboseEnabled is set and a listener is assigned.
     */
    public interface OnReplyClickListener {
        void onReplyClick(DynamicReplyBean replyBean);
    }
}
