/*
 * Message handler for the street view fragment. Code 0 reloads the page with a null load type,
 * other codes are ignored, and every message is then passed to the base Handler.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.fragment.streetviews.fragment.StreetViewFragment;

public final class StreetViewHandler extends Handler {
	final StreetViewFragment fragment;
	public StreetViewHandler(StreetViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			StreetViewFragment.reloadPage(fragment, null);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
