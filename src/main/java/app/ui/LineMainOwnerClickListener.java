/*
 * Opens the personal center of the user held in center, using that user's phone field to identify
 * them, when the owner view is tapped.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineMainActivity;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class LineMainOwnerClickListener implements View.OnClickListener
{
	final LineMainActivity activity;
	private final UserCenter center;

	public LineMainOwnerClickListener(LineMainActivity activity, UserCenter center)
	{
		this.activity = activity;
		this.center = center;
	}

	@Override
	public final void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		MyApplication.openPersonalCenter(this.activity, this.center.phone);
	}
}
