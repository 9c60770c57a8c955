/*
 * After an image finishes loading, resizes its view from the bitmap's pixel size. Each side is
 * capped at 46, reduced by 30 and converted from dp to pixels.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

final class ImageSizeListener extends ImageLoadListenerBase {
    public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // For example, a 120 by 40 bitmap is capped to 46 by 40, which gives a view of 16 by
            // 10 dp.
            w = w > 46 ? 46 : w;
            h = h > 46 ? 46 : h;
            android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = AppUtils.dipToPx(parent.activity, w - 30);
            lp.height = AppUtils.dipToPx(parent.activity, h - 30);
            view.setLayoutParams(lp);
        }
    }

    ImageSizeListener(HomePanel newsModel) {
        this.parent = newsModel;
    }

    final HomePanel parent;
}
