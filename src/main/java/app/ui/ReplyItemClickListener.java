package app.ui;

import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.DynamicReplyBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ReplyItemClickListener implements View.OnClickListener {
    final ReplyListAdapter2 owner;
    private final DynamicReplyBean reply;

    ReplyItemClickListener(final ReplyListAdapter2 adapter, final DynamicReplyBean reply) {
        this.owner = adapter;
        this.reply = reply;
    }

    /**
     * With ScreenUtils.verboseEnabled set, the tap goes to the adapter's listener; if none is set,
     * nothing happens. Otherwise login opens with request code 1000.
     */
    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if ( ScreenUtils.verboseEnabled) {
            if (this.owner.listener != null) {
                this.owner.listener.onReplyClick(this.reply);
            }
        } else {
            MyApplication.startLoginForResult(this.owner.context, 1000);
        }
    }
}
