/*
 * Click listener that opens FullImagesActivity with the image list and starting index fixed at
 * construction, after passing the clicked view to NBSEventTrace.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.FullImagesActivity;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public final class OpenAvatarClickListener implements View.OnClickListener {
  final DynamicContentActivity activity;
  private final ArrayList images;
  private final int selectIndex;

  public OpenAvatarClickListener(final DynamicContentActivity activity, final ArrayList images,final  int selectIndex) {
    this.activity = activity;
    this.images = images;
    this.selectIndex = selectIndex;
  }

  @Override
  public final void onClick(final View v) {
    NBSEventTrace.onClickEvent(v);
    // The extras are named images and select_index; the raw ArrayList goes in through the
    // Serializable putExtra overload.
    activity.startActivity(new Intent(activity, FullImagesActivity.class).putExtra("images", images).putExtra(
        "select_index", selectIndex));
  }
}
