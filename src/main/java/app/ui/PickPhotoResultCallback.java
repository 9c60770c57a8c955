/*
 * Gallery result callback: passes the picked bitmap and its path to
 * WriteSecondaryActivity.addImage, using the activity held by the click listener that started the
 * pick.
 */
package app.ui;

import android.graphics.Bitmap;

import com.cn.selnevan.fragment.natives.WriteSecondaryActivity;

final class PickPhotoResultCallback implements PhotoPicker.BitmapCallback {
    final PhotoOptionClickListener parent;

    PickPhotoResultCallback(PhotoOptionClickListener photoOptionClickListener) {
        parent = photoOptionClickListener;
    }

    @Override
    public final void onImagePicked(Bitmap bitmap, String path) {
        WriteSecondaryActivity.addImage(parent.activity, bitmap, path);
    }
}
