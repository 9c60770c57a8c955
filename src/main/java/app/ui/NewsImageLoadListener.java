/*
 * Image-load listener for NewsAdapter thumbnails that puts a bundled fallback drawable in place
 * when a load fails.
 */
package app.ui;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class NewsImageLoadListener extends SimpleImageLoadingListener {
    final NewsAdapter adapter;

    NewsImageLoadListener(NewsAdapter newsadapter) {
        adapter = newsadapter;
    }

    @Override
    public final void onLoadingFailed(String s, View view, FailReason failreason) {
        // The cast holds because NewsAdapter passes its ImageView to displayImage together with
        // this listener.
        ImageView imageview = (ImageView) view;
        Resources resources1 = adapter.resources;
        // The fallback is decoded from the adapter's resources again on every failure; no bitmap
        // is kept between calls.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(resources1, R.drawable.image_group_load_f);
        imageview.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
    }
}
