/*
 * Handles taps on a circle post's action menu by switching on the tapped view's id: share, forward
 * or delete. Every value it uses is captured at construction, so it acts on the post and position
 * as they were when the listener was built. Taps on a view with any other id do nothing.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.TweetedPostActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DynamicMenuClickListener implements View.OnClickListener {
    final CircleDynamicAdapter owner;
    private final String title;
    private final String subtitle;
    private final String text;
    private final String url;
    private final CircleDynamicBean dynamic;
    private final String postId;
    private final int position;

    DynamicMenuClickListener(final CircleDynamicAdapter owner, final String title, final String subtitle, final String text, final String url, final CircleDynamicBean dynamic, final String postId, final int position) {
        this.owner = owner;
        this.title = title;
        this.subtitle = subtitle;
        this.text = text;
        this.url = url;
        this.dynamic = dynamic;
        this.postId = postId;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case  R.id.share_textview:
                // The share message is share_prefix, then the title, then dynamic_suffix; for
                // example, a title of Run gives the prefix string, Run, and the suffix string, in
                // that order.
                final String shareMessage = new StringBuilder(String.valueOf(this.owner.getString2(R.string.share_prefix))).append(this.title).append(this.owner.getString2(R.string.dynamic_suffix)).toString();
                // The third argument is the text when StringUtils.isValid accepts it. Otherwise it
                // is share_dynamic_notext when the subtitle is valid, and the composed share
                // message when it is not.
                this.owner.helper.share(this.subtitle, shareMessage, StringUtils.isValid(this.text) ? this.text : StringUtils.isValid(this.subtitle) ? this.owner.getString2(R.string.share_dynamic_notext) : shareMessage, this.url);
                break;
            // Forward starts TweetedPostActivity for a result under request code 4001, with the
            // whole post as data. The owner's context must be an Activity or the cast throws.
            case  R.id.forward_textview:
                ((Activity) this.owner.context).startActivityForResult(new Intent(this.owner.context, TweetedPostActivity.class).putExtra("data", this.dynamic), 4001);
                break;
            case  R.id.delete_textview:
                // Delete does not remove anything here; it hands the post id and position to
                // confirmDelete.
                CircleDynamicAdapter.confirmDelete(this.owner, this.postId, this.position);
        }
    }
}
