/*
 * Image-load listener for CircleDynamicAdapter. When a load fails, it sets the image_group_load_f
 * drawable, decoded from the adapter's resources, on the view, which must be an ImageView. Other
 * load events keep the behaviour of ImageLoadListenerBase.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class ImageFallbackLoadListener extends ImageLoadListenerBase {
    final CircleDynamicAdapter owner;

    ImageFallbackLoadListener(final CircleDynamicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadingFailed(final String imageUrl, final View view, final FailReason failReason) {
        ((ImageView) view).setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(this.owner.resources, R.drawable.image_group_load_f));
    }
}
