/*
 * Uploads a camera photo by its file path through the web activity, the same action as the gallery
 * callback; the bitmap is ignored.
 */
package app.ui;

import android.graphics.Bitmap;

import com.cn.selnevan.base.BaseWebActivity;

final class TakePhotoCallback3 implements PhotoPicker.BitmapCallback {
    
     final PhotoChoiceListener outer;
    
    TakePhotoCallback3(PhotoChoiceListener outer) {
        this.outer = outer;
    }

    public final void onImagePicked(Bitmap bitmap, String file) {
        BaseWebActivity.uploadFile(this.outer.activity, file);
    }
}
