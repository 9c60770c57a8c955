/*
 * Replaces a failed image load in DynamicContentActivity with the bundled image_group_load_f
 * drawable, decoded via NBSBitmapFactoryInstrumentation from the activity's resources.
 */
package app.ui;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.view.View;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class DynamicImageLoadFailListener extends SimpleImageLoadingListener {
  final DynamicContentActivity activity;

  public DynamicImageLoadFailListener(final DynamicContentActivity activity) {
    this.activity = activity;
  }

  /**
   * The view must be an ImageView, because it is cast without a check; each failure decodes the
   * drawable again rather than reusing one bitmap.
   */
  @Override
  public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
    ((ImageView) view).setImageBitmap(NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.image_group_load_f));

  }
}
