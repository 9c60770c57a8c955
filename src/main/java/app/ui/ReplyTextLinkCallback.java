/*
 * Mention-click handler for a reply's text. It maps a tapped mention name to a user id and opens
 * that user's profile, or starts login with request code 1000 when ScreenUtils.verboseEnabled is
 * false.
 */
package app.ui;

import android.content.Intent;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.DynamicReplyBean;
import com.cn.selnevan.fragment.view.CircleTextView;
import com.cn.selnevan.personalcenter.personal_main_activity;

final class ReplyTextLinkCallback implements CircleTextView.OnMentionClickListener {
    final ReplyListAdapter2 owner;
    private final DynamicReplyBean reply;

    ReplyTextLinkCallback(final ReplyListAdapter2 adapter, final DynamicReplyBean reply) {
        this.owner = adapter;
        this.reply = reply;
    }

    @Override
    public final void onMentionClick(String clickedName) {
        // Nothing happens when the name or either of the two lists is null.
        if (clickedName != null && this.reply.mentionNames != null && this.reply.mentionUserIds != null) {
            // mentionNames and mentionUserIds are read as parallel lists, and the name's first
            // matching index is used in the id list. For example, names [Ann, Bo] with ids [7, 9]
            // map Bo to 9. A name that is not found, or an index past the end of the id list, does
            // nothing.
            final int index = this.reply.mentionNames.indexOf(clickedName);
            if (-1 != index && index < this.reply.mentionUserIds.size()) {
                // From here on, clickedName holds the mapped user id, not the name.
                clickedName = this.reply.mentionUserIds.get(index);
                if ( ScreenUtils.verboseEnabled) {
                    this.owner.context.startActivity(new Intent(this.owner.context, personal_main_activity.class).putExtra("current_userid", clickedName));
                } else {
                    MyApplication.startLoginForResult(this.owner.context, 1000);
                }
            }
        }
    }
}
