/*
 * Opens LineNamingActivity for the tapped rob info with request code 3003, so its result returns
 * to LineMainActivity.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.line.LineMainActivity;
import com.cn.selnevan.fragment.line.LineNamingActivity;
import com.cn.selnevan.fragment.line.model.LineRobInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class LineMainNamingClickListener implements View.OnClickListener
{
	final LineMainActivity activity;
	private final LineRobInfo info;

	public LineMainNamingClickListener(LineMainActivity activity, LineRobInfo info)
	{
		this.activity = activity;
		this.info = info;
	}

	@Override
	public final void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// The activity's own launch intent is reused, so its existing extras go along, and the new
		// class and data stay set on that intent afterwards.
		this.activity.startActivityForResult(this.activity.getIntent().setClass(this.activity, LineNamingActivity.class).putExtra("data", this.info), 3003);
	}
}
