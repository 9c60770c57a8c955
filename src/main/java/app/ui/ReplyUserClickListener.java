/*
 * Avatar click handler for CircleReplyAdapter rows. When ScreenUtils.verboseEnabled is false it
 * calls MyApplication.startLogin without a request code. Otherwise it opens personal_main_activity
 * with the row author's userId as current_userid, whatever mention the text holds.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ReplyUserClickListener implements View.OnClickListener {
	final CircleReplyAdapter adapter;
	private final CircleDynamicBean bean;

	ReplyUserClickListener(CircleReplyAdapter paramCircleReplyAdapter,
			CircleDynamicBean paramCircleDynamicBean) {
		this.adapter = paramCircleReplyAdapter;
		this.bean = paramCircleDynamicBean;
	}

	@Override
	public final void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		if (!ScreenUtils.verboseEnabled) {
			MyApplication.startLogin(this.adapter.context);
		} else {
			this.adapter.context
					.startActivity(new Intent(this.adapter.context,
							personal_main_activity.class).putExtra(
							"current_userid", this.bean.userId));
		}
	}
}
