/*
 * Receives a bitmap and path picked from the gallery and stores them as the card image of the
 * activity reached through the click listener.
 */
package app.ui;

import android.graphics.Bitmap;

import com.cn.selnevan.fragment.custombus.ApplyManagerActivity;

final class ApplyPickPhotoCallback implements PhotoPicker.BitmapCallback {
	final ApplyPhotoClickListener listener;

	ApplyPickPhotoCallback(ApplyPhotoClickListener clickListener) {
		listener = clickListener;
	}

	@Override
	public final void onImagePicked(Bitmap bitmap, String path) {
		ApplyManagerActivity.setCardImage(listener.activity, bitmap, path);
	}
}
