/*
 * Handles the two buttons of the picture dialog in WriteSecondaryActivity. Either button first
 * dismisses the dialog, then starts the camera or the gallery through the activity's image picker.
 * Both result callbacks add the returned bitmap and path to the activity. Clicks on any other view
 * do nothing.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.WriteSecondaryActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class PhotoOptionClickListener implements View.OnClickListener {
    final WriteSecondaryActivity activity;

    public PhotoOptionClickListener(WriteSecondaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.btn_take_photo:
                WriteSecondaryActivity.getPicDialog(activity).dismiss();
                WriteSecondaryActivity.getImagePicker(activity).takePhoto(new TakePhotoResultCallback(this));
                return;
            case R.id.btn_pick_photo:
                WriteSecondaryActivity.getPicDialog(activity).dismiss();
                WriteSecondaryActivity.getImagePicker(activity).pickImage(new PickPhotoResultCallback(this));
                return;
            default:
                return;
        }
    }
}
