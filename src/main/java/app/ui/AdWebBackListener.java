/*
 * Dialog button handler for the third-party ad web activity: it goes back only when the activity's
 * isApk flag is set, and otherwise does nothing.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.web.ThirdAdWebviewActivity;

public final class AdWebBackListener implements DialogInterface.OnClickListener {
	final ThirdAdWebviewActivity activity;

    public AdWebBackListener(ThirdAdWebviewActivity a) {
        this.activity = a;
    }

	@Override
    public final void onClick(DialogInterface dialog, int which) {
        if (activity.isApk) {
			activity.onBackPressed();
		}
	}
}
