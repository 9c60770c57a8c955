/*
 * Image-load listener that shows the image_group_qzl drawable both when an image starts loading
 * and when loading fails. The placeholder and the failure image are therefore the same, and both
 * are decoded from the owning adapter's context resources.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class ImageFallbackQzlListener extends ImageLoadListenerBase {
    final CircleDynamicAdapter owner;

    ImageFallbackQzlListener(final CircleDynamicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadingFailed(String imageUrl, View view, FailReason failReason) {
        ((ImageView) view).setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(this.owner.context.getResources(), R.drawable.image_group_qzl));
    }

    /**
     * The drawable is decoded again on each call. The view must be an ImageView or the cast
     * throws.
     */
    @Override
    public final void onLoadingStarted(String imageUrl, View view) {
        ((ImageView) view).setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(this.owner.context.getResources(), R.drawable.image_group_qzl));
    }
}
