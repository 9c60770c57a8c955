/*
 * Clears the target ImageView's background and bitmap as soon as an image load starts, so the view
 * shows nothing until the new image arrives.
 */
package app.ui;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.fragment.circles.DynamicContentActivity;

public final class ImageLoadClearListener extends SimpleImageLoadingListener {
  final DynamicContentActivity activity;

  public ImageLoadClearListener(final DynamicContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoadingStarted(final String imageUri, final View view) {
    // The cast requires the loader to hand this listener only ImageViews.
    final ImageView imageView = (ImageView) view;
    imageView.setBackgroundDrawable(null);
    imageView.setImageBitmap(null);
  }
}
