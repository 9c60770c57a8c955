/*
 * Handles a tap in the photo chooser of ApplyManagerActivity. It closes the chooser, then starts a
 * camera capture or a gallery pick through the activity's upload helper; both callbacks store the
 * result as the card image.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.custombus.ApplyManagerActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class ApplyPhotoClickListener implements View.OnClickListener {
	final ApplyManagerActivity activity;

	public ApplyPhotoClickListener(ApplyManagerActivity applyActivity) {
		activity = applyActivity;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The chooser is dismissed before the switch, so it closes even for an id that matches
		// neither case.
		ApplyManagerActivity.getImagePicker(activity).dismiss();
		switch (view.getId()) {
			case R.id.btn_take_photo:
				ApplyManagerActivity.getUploadHelper(activity).takePhoto(new ApplyTakePhotoCallback(this));
				break;
			case R.id.btn_pick_photo:
				ApplyManagerActivity.getUploadHelper(activity).pickImage(new ApplyPickPhotoCallback(this));
		}

	}
}
