/*
 * Opens the detail screen for one event row. The adapter creates one listener per row, holding
 * that row's bean. A tap is first passed to the trace hook, then starts the detail activity with
 * the bean as the "data" extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.streetviews.StreetsEventsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class EventItemClickListener implements View.OnClickListener {
	private final StreetScapeBean bean;
	final StreetEventAdapter2 adapter;

	EventItemClickListener(StreetEventAdapter2 adapter, StreetScapeBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		adapter.context.startActivity((new Intent(adapter.context, StreetsEventsActivity.class)).putExtra(
				"data", bean));
	}
}
