/*
 * Handles a tap on the delete button of a collected line. It shows the activity's progress bar
 * with a deleting message and sends an uncollect request for the line's key through
 * CollectService, with activity.handler as the receiver. It then hides the pressed view.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.user.MyCollectActivity;
import com.cn.selnevan.model.BusLinesBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// 线路查询项删除点击事件
public final class LineDeleteClickListener implements View.OnClickListener {
	final MyCollectActivity.LineCollectAdapter adapter;
	private final BusLinesBean lineBean; // 当前数据项

	public LineDeleteClickListener(MyCollectActivity.LineCollectAdapter a, BusLinesBean b) {
		this.adapter = a;
		this.lineBean = b;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		MyCollectActivity activity = adapter.getOuterActivity();
		// getKey must return numeric text; otherwise Integer.parseInt throws before the progress
		// bar appears.
		int lineKey = Integer.parseInt(lineBean.getKey());
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressBar.setMessage(R.string.deleting);
		CollectService.InstanceHolder.getInstance().uncollect(activity,
				lineKey, activity.handler); // 请求取消收藏该线路
		// A GONE view cannot be tapped again while the request is in flight.
		v.setVisibility(View.GONE);
	}
}
