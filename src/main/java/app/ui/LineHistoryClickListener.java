/*
 * Opens LineDetailActivity for the tapped history entry with the line's code, name, id and numeric
 * direction, plus the stops returned by MyApplication.locationHelper.queryLines. After that it
 * rewrites the entry in the search history by deleting it and saving it again under the "line"
 * kind.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.model.LineBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class LineHistoryClickListener implements View.OnClickListener {

	final LineHistoryAdapter adapter;
	private final LineBean bean;

	LineHistoryClickListener(LineHistoryAdapter adapter, LineBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Intent intent = new Intent();
		intent.setClass(adapter.context, LineDetailActivity.class);
		intent.putExtra("currentLineCode", bean.lineCode);
		intent.putExtra("currentLineName", bean.lineName);
		intent.putExtra("currentLineId", bean.lineId);
		// Integer.parseInt throws NumberFormatException if direction is null or not a plain
		// integer, so the activity does not start.
		intent.putExtra("currentDirection", Integer.parseInt(bean.direction));
		// 获取该条公交走向的所有停靠站信息
		intent.putExtra("passLineList", MyApplication.locationHelper.queryLines(bean.lineId));
		adapter.context.startActivity(intent);
		MyApplication.dbHelper.deleteSearch(bean.lineId, bean.direction, "line");
		// 将该条公交信息保存到数据库中
		MyApplication.dbHelper.saveSearch(bean, "line");
	}

}
