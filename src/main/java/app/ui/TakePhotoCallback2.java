/*
 * Receives a photo taken with the camera and passes the bitmap and its path to the write activity
 * of the originating click listener.
 */
package app.ui;

import android.graphics.Bitmap;

import com.cn.selnevan.fragment.streetviews.WriteStreetViewsActivity;

final class TakePhotoCallback2 implements PhotoPicker.BitmapCallback {
	final PhotoPickClickListener listener;
	TakePhotoCallback2(PhotoPickClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onImagePicked(Bitmap bitmap, String imagePath) {
		WriteStreetViewsActivity.setSelectedImage(listener.activity, bitmap, imagePath);
	}
}
