/*
 * Row click handler for PrisedPeopleAdapter. When ScreenUtils.verboseEnabled is false it opens the
 * login screen for result 1000; otherwise it starts personal_main_activity with the row's userId
 * as current_userid. Unlike ReplyUserClickListener, it asks for a login result rather than calling
 * startLogin.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.PostPrisedPeopleBean;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PrisedUserClickListener implements View.OnClickListener {
	final PrisedPeopleAdapter adapter;
	private final PostPrisedPeopleBean bean;

	PrisedUserClickListener(PrisedPeopleAdapter paramPrisedPeopleAdapter,
			PostPrisedPeopleBean paramPostPrisedPeopleBean) {
		this.adapter = paramPrisedPeopleAdapter;
		this.bean = paramPostPrisedPeopleBean;
	}

	@Override
	public final void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		if (!ScreenUtils.verboseEnabled) {
			MyApplication.startLoginForResult(this.adapter.context,
					1000);
		} else {
            adapter.context.startActivity(new Intent(this.adapter.context,
                    personal_main_activity.class).putExtra("current_userid",
                    bean.userId));
        }
	}
}
