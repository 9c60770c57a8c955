/*
 * Turns the codes posted by ShareActionListener (1 error, 2 completed, 3 canceled) into a call to
 * the helper's status callback with the same code and platform name, followed by a short toast.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cn.selnevan.R;

final class ShareResultHandler extends Handler {
	final ShareHelper shareHelper;
	
	ShareResultHandler(ShareHelper paramShareHelper)
	{
		this.shareHelper= paramShareHelper;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		String obj = null;
		// A missing obj leaves the name null. Unknown codes reach default and do nothing beyond
		// the base handler.
		if (paramMessage.obj != null) {
			obj = paramMessage.obj.toString();
		}
		switch (paramMessage.what) {
		case 1:
			if (this.shareHelper.statusCallback != null)
				this.shareHelper.statusCallback.onStatus(1, obj);
			Toast.makeText(this.shareHelper.context, R.string.share_failed, 0).show();
			break;
		case 2:
			if (this.shareHelper.statusCallback != null)
				this.shareHelper.statusCallback.onStatus(2, obj);
			Toast.makeText(this.shareHelper.context, R.string.share_completed, 0).show();
			break;
		case 3:
			if (this.shareHelper.statusCallback != null)
				this.shareHelper.statusCallback.onStatus(3, obj);
			Toast.makeText(this.shareHelper.context, R.string.share_canceled, 0).show();
			break;
		default:
			break;
		}
		super.handleMessage(paramMessage);
	}
}
