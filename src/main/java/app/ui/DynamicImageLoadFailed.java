/*
 * Replaces an image that imageLoader failed to load with the image_group_load_f drawable, decoded
 * from the adapter's resources. The target view must be an ImageView because of the cast.
 */
package app.ui;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class DynamicImageLoadFailed extends SimpleImageLoadingListener {
   final CircleDynamicAdapter2 adapter;

   DynamicImageLoadFailed(CircleDynamicAdapter2 adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onLoadingFailed(String imageUri, View v, FailReason failReason) {
      ((ImageView)v).setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(this.adapter.resources, R.drawable.image_group_load_f));
   }
}
