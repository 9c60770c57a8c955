/*
 * Photo-picker callback that adds the picked image path to WriteNewDynamicActivity's list.
 */
package app.ui;

import android.graphics.Bitmap;

import com.cn.selnevan.fragment.circles.WriteNewDynamicActivity;

public final class WriteAvatarCallback implements PhotoPicker.BitmapCallback {
  final WriteNewDynamicActivity activity;

  public WriteAvatarCallback(WriteNewDynamicActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onImagePicked(Bitmap paramBitmap, String paramString)
  {
    // Only the path is used; the bitmap argument is ignored.
    WriteNewDynamicActivity.addImagePath(activity, paramString);
  }
}
