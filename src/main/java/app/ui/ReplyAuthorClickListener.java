/*
 * Click handler attached to a reply's avatar in ReplyListAdapter2. It takes the context from the
 * adapter and the author's userId from the reply bean captured at bind time.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.DynamicReplyBean;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ReplyAuthorClickListener implements View.OnClickListener {
    final ReplyListAdapter2 owner;
    private final DynamicReplyBean reply;

    ReplyAuthorClickListener(final ReplyListAdapter2 adapter, final DynamicReplyBean reply) {
        this.owner = adapter;
        this.reply = reply;
    }

    /**
     * Opens the reply author's profile when ScreenUtils.verboseEnabled is set. Otherwise it starts
     * login without a result request.
     */
    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if ( ScreenUtils.verboseEnabled) {
            // The id is passed under the extra key current_userid, the same key used for post
            // authors and for friends.
            this.owner.context.startActivity(new Intent(this.owner.context, personal_main_activity.class).putExtra("current_userid", this.reply.userId));
        } else {
            MyApplication.startLogin(this.owner.context);
        }
    }
}
