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
        detail.getProgressBar().setVisibility(View.VISIBLE);
        super.onLoadingStarted(uri, target);
    }

    @Override
    public final void onLoadingFailed(String uri, View target, FailReason reason) {
        detail.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        detail.getProgressBar().setVisibility(View.GONE);
    }

    final StreetsViewsDetail detail;
}
