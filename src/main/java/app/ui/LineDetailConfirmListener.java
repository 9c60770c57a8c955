/*
 * Reloads the line details through CustomLineDetailActivity.refreshLineDetail when a dialog button
 * is pressed; which button it was is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.custombus.CustomLineDetailActivity;

public final class LineDetailConfirmListener implements DialogInterface.OnClickListener {
	final CustomLineDetailActivity activity;

	public LineDetailConfirmListener(CustomLineDetailActivity host) {
		activity = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CustomLineDetailActivity.refreshLineDetail(activity);
	}
}
