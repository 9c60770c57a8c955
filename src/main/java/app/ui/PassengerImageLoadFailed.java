/*
 * Shows the icon_gongjiao drawable, decoded from the adapter's resources, in place of a passenger
 * avatar that imageLoader failed to load. The view must be an ImageView for the cast.
 */
package app.ui;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class PassengerImageLoadFailed extends SimpleImageLoadingListener {
   final PassengerAdapter adapter;

   PassengerImageLoadFailed(PassengerAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
      ((ImageView)view).setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(adapter.resources, R.drawable.icon_gongjiao));
   }
}
