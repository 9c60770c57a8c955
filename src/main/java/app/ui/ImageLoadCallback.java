package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.cn.selnevan.fragment.streetviews.StreetsEventsActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The event page's header picture has arrived: the loading cover comes off.
 */
public final class ImageLoadCallback extends SimpleImageLoadingListener {
    final StreetsEventsActivity activity;

    public ImageLoadCallback(StreetsEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        StreetsEventsActivity.getLoadView(activity).setVisibility(View.GONE);
    }
}
