/*
 * Image loading callback for product rows; finishing a load does nothing beyond what ImageLoader
 * already did.
 */
package app.ui;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The other callbacks keep SimpleImageLoadingListener's empty defaults.
 */
final class  ProductImageLoadListener extends SimpleImageLoadingListener {
    final ProductAdapter adapter;

    ProductImageLoadListener(ProductAdapter adapter) {
         this.adapter = adapter;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    }
}
