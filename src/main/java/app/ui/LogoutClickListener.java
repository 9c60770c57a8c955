/*
 * Dialog button listener that, ignoring which button was pressed, calls MyApplication.exitApp with
 * the activity captured when it was built.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.cn.selnevan.application.MyApplication;

public final class LogoutClickListener implements android.content.DialogInterface.OnClickListener {
	private final Activity activity;

	public LogoutClickListener(Activity context) {
		activity = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MyApplication.exitApp(activity);
	}
}
