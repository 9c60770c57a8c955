/*
 * Hands the loaded passenger list to LineMainActivity.showPassengers as it is, whatever the status
 * code, so a null list reaches it too.
 */
package app.ui;

import com.cn.selnevan.fragment.line.LineMainActivity;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;

import java.util.ArrayList;

/**
 * 用户列表数据加载结果回调
 */
public final class LineMainUserListCallback implements ListCallback<UserCenter>
{
	final LineMainActivity activity;

	public LineMainUserListCallback(LineMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResult(int statusCode, String message, ArrayList<UserCenter> list)
	{
		LineMainActivity.showPassengers(this.activity, list);
	}
}
