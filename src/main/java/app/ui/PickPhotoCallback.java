/*
 * Passes a gallery-picked bitmap and its path to WriteRentHouseActivity.addImage, reaching the
 * activity through the PhotoPickerClickListener that created it.
 */
package app.ui;

import android.graphics.Bitmap;

import com.cn.selnevan.fragment.natives.WriteRentHouseActivity;

/**
 * 从图库选择图片回调监听器。
 */
final class PickPhotoCallback implements PhotoPicker.BitmapCallback {

	final PhotoPickerClickListener owner;

	PickPhotoCallback(PhotoPickerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onImagePicked(Bitmap bitmap, String imagePath) {
		WriteRentHouseActivity.addImage(owner.activity, bitmap, imagePath);
	}
}
