/*
 * Handles the two buttons of the photo source dialog: each closes the dialog and starts the image
 * picker, either taking a photo or picking one from the gallery, with a callback that adds the
 * result to the activity.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.WriteRentHouseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 照片来源选择框单击事件监听器。
 */
public final class PhotoPickerClickListener implements View.OnClickListener {
	
	final WriteRentHouseActivity activity;

	public PhotoPickerClickListener(WriteRentHouseActivity context) {
		this.activity = context;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Clicks from any other view id fall through and do nothing.
		switch (v.getId()) {
		case R.id.btn_take_photo:
			WriteRentHouseActivity.getPicDialog(activity).dismiss();
			WriteRentHouseActivity.getImagePicker(activity).takePhoto(new TakePhotoCallback(this));
			break;
		case R.id.btn_pick_photo:
			WriteRentHouseActivity.getPicDialog(activity).dismiss();
			WriteRentHouseActivity.getImagePicker(activity).pickImage(new PickPhotoCallback(this));
			break;
		}
	}
}
