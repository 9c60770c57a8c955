/*
 * Receives the bitmap and path chosen from the gallery and stores them on the error-correction
 * screen. It does the same as the capture callback; only the source differs.
 */
package app.ui;

import android.graphics.Bitmap;

import com.cn.selnevan.report.ReportLineErrorCorrection;

final class CorrectionPhotoCallbackFromPick implements PhotoPicker.BitmapCallback {
    final CorrectionPhotoClickListener clickListener;

    CorrectionPhotoCallbackFromPick(CorrectionPhotoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onImagePicked(Bitmap bitmap, String path) {
        ReportLineErrorCorrection.setPhoto(this.clickListener.correction, bitmap, path);
    }
}
