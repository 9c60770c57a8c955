/*
 * Handler that calls CircleMainFragment.updateBadge when it gets a message whose what is 0; it
 * ignores every other what, and the base handleMessage runs in both cases.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.fragment.circles.fragment.CircleMainFragment;

public final class CircleMainHandler extends Handler {
	final CircleMainFragment fragment;

	public CircleMainHandler(CircleMainFragment paramCircleMainFragment) {
		this.fragment = paramCircleMainFragment;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 0:
			CircleMainFragment.updateBadge(this.fragment);
			break;
		default:
			break;
		}
		super.handleMessage(paramMessage);
	}
}
