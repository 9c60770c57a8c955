/*
 * Mention-click handler for a CircleTextView that works the same way as DynamicLinkCallback. It
 * sends the tapped name, with the position and post captured at bind time, to
 * CircleDynamicAdapter.openPostOrProfile and does nothing else.
 */
package app.ui;

import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.view.CircleTextView;

final class DynamicTopicLinkCallback implements CircleTextView.OnMentionClickListener {
    final CircleDynamicAdapter owner;
    private final int position;
    private final CircleDynamicBean dynamic;

    DynamicTopicLinkCallback(final CircleDynamicAdapter owner, final int position, final CircleDynamicBean dynamic) {
        this.owner = owner;
        this.position = position;
        this.dynamic = dynamic;
    }

    @Override
    public final void onMentionClick(String clickedName) {
        this.owner.openPostOrProfile(this.position, this.dynamic, clickedName);
    }
}
