/*
 * Ties the detail screen's progress bar to one image load. The bar is shown when loading starts
 * and hidden when loading fails or completes.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.cn.selnevan.fragment.streetviews.StreetsViewsDetail;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class DetailImageLoadListener extends ImageLoadListenerBase {
    public DetailImageLoadListener(StreetsViewsDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onLoadingStarted(String uri, View target) {
        StreetsViewsDetail.getProgressBar(detail).setVisibility(View.VISIBLE);
        // Only the start event delegates to ImageLoadListenerBase. The failure and completion
        // overrides do not call super, so the base class's handling of those events does not run.
        super.onLoadingStarted(uri, target);
    }

    @Override
    public final void onLoadingFailed(String uri, View target, FailReason reason) {
        StreetsViewsDetail.getProgressBar(detail).setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        StreetsViewsDetail.getProgressBar(detail).setVisibility(View.GONE);
    }

    final StreetsViewsDetail detail;
}
