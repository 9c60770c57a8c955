/*
 * Removes one photo from the rent form: its view leaves the pictures layout, its key leaves the
 * pics collection, and the add button shows again unless nine children remain.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.natives.WriteRentHouseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 照片删除按钮单击监听器。
 */
public final class RentImageRemoveListener implements View.OnClickListener {

	final WriteRentHouseActivity activity;

	private final View removedView;

	public RentImageRemoveListener(WriteRentHouseActivity context, View removedView) {
		this.activity = context;
		this.removedView = removedView;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		WriteRentHouseActivity.getPicsLayout(activity).removeView(removedView);
		// The clicked view must carry a tag, since toString on a null tag throws; the tag's text
		// is the key removed from pics.
		WriteRentHouseActivity.getPics(activity).remove(v.getTag().toString());
		WriteRentHouseActivity.getAddPicButton(activity).setVisibility((WriteRentHouseActivity.getPicsLayout(activity).getChildCount()) == 9 ? View.GONE : View.VISIBLE);
	}
}
