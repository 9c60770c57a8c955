/*
 * Hides the progress dialog, then parses the line info reply into a LineDetailInfo and hands it to
 * LineInfoActivity.showLineInfo.
 */
package app.ui;

import android.app.ProgressDialog;

import com.cn.selnevan.fragment.line.LineInfoActivity;
import com.cn.selnevan.fragment.model.LineDetailInfo;

/**
 * 服务器返回结果
 */
public final class LineInfoResponseCallback implements FormRequest.ResponseListener
{
	private final ProgressDialog progressDialog;
	final LineInfoActivity activity;

	public LineInfoResponseCallback(LineInfoActivity activity, ProgressDialog progressDialog)
	{
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void onResponse(String response)
	{
		// The dialog is cancelled only while the activity isn't finishing, but the info is parsed
		// and shown either way.
		if (!this.activity.isFinishing())
			progressDialog.cancel(); // 隐藏加载动画窗口
		AdvertParser.Holder.getInstance();
		LineDetailInfo info = AdvertParser.parseLineDetail(response);
		LineInfoActivity.showLineInfo(this.activity, info);
	}

}
