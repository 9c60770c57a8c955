/*
 * Passes a camera-taken bitmap and its path to WriteRentHouseActivity.addImage, reaching the
 * activity through the PhotoPickerClickListener that created it.
 */
package app.ui;

import android.graphics.Bitmap;

import com.cn.selnevan.fragment.natives.WriteRentHouseActivity;

/**
 * 拍照回调监听器。
 */
final class TakePhotoCallback implements PhotoPicker.BitmapCallback {

	final PhotoPickerClickListener owner;

	TakePhotoCallback(PhotoPickerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onImagePicked(Bitmap bitmap, String imagePath) {
		WriteRentHouseActivity.addImage(owner.activity, bitmap, imagePath);
	}
}
