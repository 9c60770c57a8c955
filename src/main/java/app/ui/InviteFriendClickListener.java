/*
 * Opens the personal center for the user bound to one invite-friend row, passing the adapter's
 * context and that user's phone to MyApplication.openPersonalCenter.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class InviteFriendClickListener implements View.OnClickListener {

	final InviteFriendAdapter adapter;
	/**
	 * Captured when the row is bound, so the click targets that row's user even if the adapter's
	 * list is replaced later.
	 */
	private final UserCenter user;

	InviteFriendClickListener(InviteFriendAdapter adapter, UserCenter user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		MyApplication.openPersonalCenter(adapter.context, user.phone);
	}
}
