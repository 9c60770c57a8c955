/*
 * Click handler that opens one post's DynamicContentActivity for a result with request code 4000,
 * sending position, postid and istweeted, where istweeted is replyCount != 0. For example, a
 * replyCount of 2 sends true. The cast needs the owning adapter's context to be an Activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class OpenDynamicContentListener implements View.OnClickListener {
    final CircleDynamicAdapter owner;
    private final int position;
    private final CircleDynamicBean dynamic;

    OpenDynamicContentListener(final CircleDynamicAdapter owner, final int position, final CircleDynamicBean dynamic) {
        this.owner = owner;
        this.position = position;
        this.dynamic = dynamic;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ((Activity) this.owner.context).startActivityForResult(new Intent(this.owner.context, DynamicContentActivity.class).putExtra("position", this.position).putExtra("istweeted", this.dynamic.replyCount != 0).putExtra("postid", this.dynamic.id), 4000);
    }
}
