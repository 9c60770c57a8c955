/*
 * Receives the camera's bitmap and file path and stores them as the card image of the activity
 * reached through the click listener.
 */
package app.ui;

import android.graphics.Bitmap;

import com.cn.selnevan.fragment.custombus.ApplyManagerActivity;

final class ApplyTakePhotoCallback implements PhotoPicker.BitmapCallback {
	final ApplyPhotoClickListener listener;

	ApplyTakePhotoCallback(ApplyPhotoClickListener clickListener) {
		listener = clickListener;
	}

	@Override
	public final void onImagePicked(Bitmap bitmap, String path) {
		ApplyManagerActivity.setCardImage(listener.activity, bitmap, path);
	}
}
