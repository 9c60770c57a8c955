/*
 * Dialog button listener that, whichever button was pressed, calls MyApplication.startLoginRequest
 * with the context captured when it was built.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.cn.selnevan.application.MyApplication;

public final class ClearDataClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	public ClearDataClickListener(Context context) {
		this.context = context;
	}	

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MyApplication.startLoginRequest(this.context);
	}
}
