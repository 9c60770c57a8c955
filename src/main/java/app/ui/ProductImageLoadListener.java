package app.ui;

import android.graphics.Bitmap;
import android.view.View;

final class  ProductImageLoadListener extends EmptyImageListener {
    final ProductAdapter adapter;

    ProductImageLoadListener(ProductAdapter adapter) {
         this.adapter = adapter;
    }

    /**
     * Nothing extra is done after an image loads.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    }
}
