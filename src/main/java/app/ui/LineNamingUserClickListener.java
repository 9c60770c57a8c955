/*
 * Opens the personal center for the user behind a naming record, passing the record's userId to
 * MyApplication.openPersonalCenter when the row is tapped.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineNamingActivity;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class LineNamingUserClickListener implements View.OnClickListener
{
	final LineNamingActivity activity;
	private final LineRobInfo info;

	public LineNamingUserClickListener(LineNamingActivity activity, LineRobInfo info)
	{
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		MyApplication.openPersonalCenter(this.activity, this.info.userId);
	}
}
