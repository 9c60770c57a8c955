/*
 * Handles the award claim reply. Status 0 opens LineAwardDialog with the line, the bus, the
 * message and the award bean, and any other status shows the message as a toast.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.line.LineMainActivity;
import com.cn.selnevan.fragment.line.model.LineAwardBean;

/**
 * 领取奖励结果回调
 */
public final class LineMainResultCallback implements ResultCallback
{
	final LineMainActivity activity;

	public LineMainResultCallback(LineMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResult(int statusCode, String message, Object o)
	{
		// o is cast before the status check, so it must be a LineAwardBean or null even when the
		// claim fails.
		LineAwardBean bean = (LineAwardBean) o;

		this.activity.setLoading(false);
		if (statusCode == 0)
		{ // 0，表示领取奖励成功
			new LineAwardDialog(this.activity, LineMainActivity.getLineId(this.activity), LineMainActivity.getBusId(this.activity), message, bean).show();
		}
		else
		{ // 领取奖励失败
			// A message that StringUtils.isValid rejects is replaced by the load_error text.
			if (!StringUtils.isValid(message))
			{ // 出错
				message = this.activity.getString(R.string.load_error);
			}
			ToastUtils.showToast(this.activity, message);
		}
	}
}
