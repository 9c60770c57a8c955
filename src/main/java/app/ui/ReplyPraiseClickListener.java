/*
 * Click handler for a reply's praise control. When ScreenUtils.verboseEnabled is set, it calls
 * ReplyListAdapter2.togglePraise with the reply and with the icon and count views captured at bind
 * time; ReplyPraiseCallback later updates those same views.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.DynamicReplyBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ReplyPraiseClickListener implements View.OnClickListener {
    final ReplyListAdapter2 owner;
    private final DynamicReplyBean reply;
    private final ImageView praiseIcon;
    private final TextView praiseCount;

    ReplyPraiseClickListener(final ReplyListAdapter2 adapter, final DynamicReplyBean reply, final ImageView praiseIcon, final TextView praiseCount) {
        this.owner = adapter;
        this.reply = reply;
        this.praiseIcon = praiseIcon;
        this.praiseCount = praiseCount;
    }

    @Override
    public final void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        // When ScreenUtils.verboseEnabled is false, login opens with request code 1000 and no
        // praise request is sent.
        if ( ScreenUtils.verboseEnabled) {
            ReplyListAdapter2.togglePraise(this.owner, this.reply, this.praiseIcon, this.praiseCount);
        } else {
            MyApplication.startLoginForResult(this.owner.context, 1000);
        }
    }
}
