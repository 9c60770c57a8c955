/*
 * Click handler that starts DynamicContentActivity for a result under request code 4000, with the
 * row position, the post id and an istweeted flag that is true whenever replyCount is non-zero.
 * For example, a replyCount of 0 sends false and 3 sends true. The owner's context must be an
 * Activity or the cast throws.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class OpenDynamicClickListener implements View.OnClickListener {
    final CircleDynamicAdapter owner;
    private final int position;
    private final CircleDynamicBean dynamic;

    OpenDynamicClickListener(final CircleDynamicAdapter owner, final int position, final CircleDynamicBean dynamic) {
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
