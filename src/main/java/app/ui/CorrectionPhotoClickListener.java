/*
 * Handles the two buttons of the photo popup on the error-correction screen. It starts either a
 * camera capture or a gallery pick and routes the resulting image back to that screen through a
 * matching callback.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.report.ReportLineErrorCorrection;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class CorrectionPhotoClickListener implements View.OnClickListener {
    final ReportLineErrorCorrection correction;

    public CorrectionPhotoClickListener(ReportLineErrorCorrection correction) {
        this.correction = correction;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The popup is dismissed before the switch, so any click, even on an unmatched id, closes
        // it.
        ReportLineErrorCorrection.getPopupWindow(this.correction).dismiss();

        // Each branch passes a new callback holding this listener, which is how the image reaches
        // correction.
        switch (view.getId()) {
            case R.id.btn_take_photo:
                ReportLineErrorCorrection.getResultHandler(this.correction).takePhoto(new CorrectionPhotoCallbackFromCapture(this));
                break;
            case R.id.btn_pick_photo:
                ReportLineErrorCorrection.getResultHandler(this.correction).pickImage(new CorrectionPhotoCallbackFromPick(this));
                break;
            default:
                break;
        }
    }
}
