/*
 * Forwards share platform results to the ShareHelper's handler as messages: what 1 for error, 2
 * for completion and 3 for cancel, each carrying the platform name. ShareResultHandler then turns
 * them into status callbacks and toasts on the handler's thread.
 */
package app.ui;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class ShareActionListener implements PlatformActionListener {
	final ShareHelper helper;

	ShareActionListener(ShareHelper paramShareHelper) {
		this.helper = paramShareHelper;
	}

	@Override
	public final void onCancel(Platform paramPlatform, int paramInt) {
		this.helper.handler.obtainMessage(3, paramPlatform.getName()).sendToTarget();
	}

	@Override
	public final void onComplete(Platform paramPlatform,
			int paramInt,
			HashMap<String, Object> paramHashMap) {
		this.helper.handler.obtainMessage(2, paramPlatform.getName())
				.sendToTarget();
	}

	@Override
	public final void onError(Platform paramPlatform,
			int paramInt, Throwable paramThrowable) {
		this.helper.handler.obtainMessage(1, paramPlatform.getName())
				.sendToTarget();
	}
}
