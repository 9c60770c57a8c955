/*
 * Picks a scale type for the top news image after it loads. A bitmap wider than
 * ScreenUtils.maxWidth is center-cropped, a narrower one is stretched with FIT_XY, and a null
 * bitmap leaves the view unchanged.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class TopImageLoadListener extends ImageLoadListenerBase {
    final HomePanel panel;

    TopImageLoadListener(HomePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (bitmap != null) {
            ImageView imageView = (ImageView) view;
            if (bitmap.getWidth() > ScreenUtils.maxWidth) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
    }
}
