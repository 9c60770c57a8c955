/*
 * Handles the two buttons of the upload popup. It always closes the popup first, then starts
 * either camera capture or gallery picking, each with a callback that uploads the resulting file
 * through the web activity.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.base.BaseWebActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class PhotoChoiceListener implements View.OnClickListener {
    
     final BaseWebActivity activity;
    
    public PhotoChoiceListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.uploadPopup.dismiss();
        // Any other view id only closes the popup.
        switch(view.getId()) {
        case R.id.btn_take_photo:
            this.activity.popupWindow.takePhoto(new TakePhotoCallback3(this));
            return;
        case R.id.btn_pick_photo:
            this.activity.popupWindow.pickImage(new PickPhotoCallback3(this));
            return;
        }
    }
}
