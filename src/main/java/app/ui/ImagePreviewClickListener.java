/*
 * Click handler that opens FullImageActivity for one circle post and passes the post's location
 * field as the imageUrl extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.FullImageActivity;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ImagePreviewClickListener implements View.OnClickListener {
    final CircleDynamicAdapter owner;
    private final CircleDynamicBean dynamic;

    ImagePreviewClickListener(final CircleDynamicAdapter owner, final CircleDynamicBean dynamic) {
        this.owner = owner;
        this.dynamic = dynamic;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // location is read from the captured bean at click time, so any change made to that bean
        // after binding is picked up.
        this.owner.context.startActivity(new Intent(this.owner.context, FullImageActivity.class).putExtra("imageUrl", this.dynamic.location));
    }
}
