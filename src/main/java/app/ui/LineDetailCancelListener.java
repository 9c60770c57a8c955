/*
 * Cancelling the station choice dialog closes the line detail page, but only while no station has
 * been picked yet, that is while canShowMap is still false.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.line.LineDetailActivity;

final class LineDetailCancelListener implements DialogInterface.OnCancelListener
{
	final LineDetailHandler handler;

	LineDetailCancelListener(LineDetailHandler handler)
	{
		super();
		this.handler = handler;
	}

	@Override
	public final void onCancel(DialogInterface arg0)
	{
		if (!LineDetailActivity.isCanShowMap(this.handler.activity))
		{ // 未选择站点就取消时关闭页面
			this.handler.activity.finish();
		}
	}

}
