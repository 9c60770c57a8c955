/*
 * Shrinks an image view after loading so the image fits ScreenUtils.maxWidth while keeping its
 * aspect ratio. Images no wider than maxWidth, and null bitmaps, leave the layout params
 * untouched.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.cn.selnevan.fragment.streetviews.StreetsViewsDetailActivity;

public final class ImageResizeListener extends ImageLoadListenerBase {
    public ImageResizeListener(StreetsViewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            int imageWidth = loadedImage.getWidth();
            int imageHeight = loadedImage.getHeight();
            if (imageWidth > ScreenUtils.maxWidth) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = ScreenUtils.maxWidth;
                // Multiplies before dividing so integer truncation loses at most one pixel. With
                // maxWidth 720 and a 1440x900 image, the height becomes 720*900/1440 = 450.
                layoutParams.height = (ScreenUtils.maxWidth * imageHeight) / imageWidth;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    final StreetsViewsDetailActivity activity;
}
