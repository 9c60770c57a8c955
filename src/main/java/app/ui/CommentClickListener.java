/*
 * Click handler that forwards a tap to the static CircleDynamicAdapter.showActions. It passes the
 * owning adapter, the tapped view, and the list position and post captured when the listener was
 * built, and leaves all the handling of the tap to that method.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CommentClickListener implements View.OnClickListener {
    final CircleDynamicAdapter owner;
    private final int position;
    private final CircleDynamicBean dynamic;

    CommentClickListener(final CircleDynamicAdapter owner, final int position, final CircleDynamicBean dynamic) {
        this.owner = owner;
        this.position = position;
        this.dynamic = dynamic;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        CircleDynamicAdapter.showActions(this.owner, view, this.position, this.dynamic);
    }
}
