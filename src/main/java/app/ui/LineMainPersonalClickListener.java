/*
 * Handles a tap on a user in the line main list by starting personal_main_activity, with the rob
 * info's userId under the key current_userid.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineMainActivity;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * info supplies the userId, which is read only when the personal page is opened.
 */
public final class LineMainPersonalClickListener implements View.OnClickListener
{
	final LineMainActivity activity;
	private final LineRobInfo info;

	public LineMainPersonalClickListener(LineMainActivity activity, LineRobInfo info)
	{
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// When ScreenUtils.verboseEnabled is false, login is started instead of the personal page.
		if (!ScreenUtils.verboseEnabled)
		{
			MyApplication.startLogin(this.activity);
		}
		else
			this.activity.startActivity(new Intent(this.activity, personal_main_activity.class).putExtra("current_userid", this.info.userId));
	}
}
