/*
 * Mention-click handler for a post's CircleTextView. It passes the tapped name, together with the
 * row position and post captured at bind time, to CircleDynamicAdapter.openPostOrProfile, which
 * does all the handling.
 */
package app.ui;

import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.view.CircleTextView;

final class DynamicLinkCallback implements CircleTextView.OnMentionClickListener {
    final CircleDynamicAdapter owner;
    private final int position;
    private final CircleDynamicBean dynamic;

    DynamicLinkCallback(final CircleDynamicAdapter owner, final int position, final CircleDynamicBean dynamic) {
        this.owner = owner;
        this.position = position;
        this.dynamic = dynamic;
    }

    @Override
    public final void onMentionClick(String clickedName) {
        this.owner.openPostOrProfile(this.position, this.dynamic, clickedName);
    }
}
