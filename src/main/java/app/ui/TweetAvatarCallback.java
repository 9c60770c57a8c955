/*
 * Photo-picker callback that shows the picked image path in TweetedPostActivity.
 */
package app.ui;

import android.graphics.Bitmap;

import com.cn.selnevan.fragment.circles.TweetedPostActivity;

public final class TweetAvatarCallback implements PhotoPicker.BitmapCallback {
  final TweetedPostActivity activity;

  public TweetAvatarCallback(TweetedPostActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onImagePicked(Bitmap paramBitmap, String paramString)
  {
    // Only the path is used; the bitmap argument is ignored.
    activity.showImage(paramString);
  }
}
