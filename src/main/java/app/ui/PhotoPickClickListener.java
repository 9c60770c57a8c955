/*
 * Handles the two buttons of the photo selection popup on the write screen. Any tap dismisses the
 * popup first. The take-photo or pick-photo button then starts the matching share-helper action,
 * whose callback stores the resulting image on the activity.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.streetviews.WriteStreetViewsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class PhotoPickClickListener implements View.OnClickListener {
	final WriteStreetViewsActivity activity;
	public PhotoPickClickListener(WriteStreetViewsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		WriteStreetViewsActivity.getSelectPopup(activity).dismiss();
		// Ids other than the two buttons only close the popup.
		switch (v.getId()) {
		case R.id.btn_take_photo:
			WriteStreetViewsActivity.getShareHelper(activity).takePhoto(new TakePhotoCallback2(this));
			break;
		case R.id.btn_pick_photo:
			WriteStreetViewsActivity.getShareHelper(activity).pickImage(new PickPhotoCallback2(this));
			break;
		}
	}
}
