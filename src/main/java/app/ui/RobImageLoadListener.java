/*
 * Image-load listener attached to each RobListAdapter product image. It keeps the adapter, and its
 * completion override takes no action.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

final class RobImageLoadListener extends ImageLoadListenerBase {
    final RobListAdapter adapter;

    RobImageLoadListener(RobListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onLoadingComplete(String str, View view, Bitmap bitmap) {
    }
}
