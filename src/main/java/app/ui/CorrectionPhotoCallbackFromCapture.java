/*
 * Receives the bitmap and file path produced by taking a photo and hands both to the
 * error-correction screen this callback was created for, reaching it through the click listener's
 * correction reference.
 */
package app.ui;

import android.graphics.Bitmap;

import com.cn.selnevan.report.ReportLineErrorCorrection;

final class CorrectionPhotoCallbackFromCapture implements PhotoPicker.BitmapCallback {
    final CorrectionPhotoClickListener clickListener;

    CorrectionPhotoCallbackFromCapture(CorrectionPhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onImagePicked(Bitmap bitmap, String imagePath) {
        ReportLineErrorCorrection.setPhoto(this.clickListener.correction, bitmap, imagePath);
    }
}
