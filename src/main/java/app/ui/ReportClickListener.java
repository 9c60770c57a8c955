/*
 * Handles the report item of CircleMorePopup. It logs the click, dismisses the popup and shows the
 * "has report" toast in the host activity; no request is sent from here.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ReportClickListener implements View.OnClickListener {
	private final Activity activity;
	final CircleMorePopup popup;

	ReportClickListener(CircleMorePopup morePopup, Activity hostActivity) {
		this.popup = morePopup;
		this.activity = hostActivity;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		popup.dismiss();
		Toast.makeText(activity, R.string.hasreport, Toast.LENGTH_SHORT).show();
	}
}
