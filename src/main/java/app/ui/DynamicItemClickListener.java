/*
 * Click handler for a whole circle post row that opens DynamicContentActivity and chooses how to
 * start it from the post's replyCount.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DynamicItemClickListener implements View.OnClickListener {
    final CircleDynamicAdapter owner;
    private final CircleDynamicBean dynamic;
    private final int position;

    DynamicItemClickListener(final CircleDynamicAdapter adapter, final CircleDynamicBean dynamic, final int position) {
        this.owner = adapter;
        this.dynamic = dynamic;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // With replyCount 0 the screen starts for a result under request code 4000, with the row
        // position and post id; the owner's context must then be an Activity or the cast throws
        // ClassCastException. Any other replyCount starts it plainly, with the whole post under
        // data and its title under postid.
        if (this.dynamic.replyCount == 0) {
            ((Activity) this.owner.context).startActivityForResult(new Intent(this.owner.context, DynamicContentActivity.class).putExtra("position", this.position).putExtra("postid", this.dynamic.id), 4000);
        } else {
            this.owner.context.startActivity(new Intent(this.owner.context, DynamicContentActivity.class).putExtra("data", this.dynamic).putExtra("postid", this.dynamic.title));
        }
    }
}
