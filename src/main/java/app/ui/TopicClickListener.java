/*
 * Toggles the selection in TopicAdapter: tapping the selected topic clears selectedTopic to null,
 * and tapping any other topic makes it the selection. notifyDataSetChanged then redraws every
 * row's icon, so at most one topic appears selected.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.model.BusBBSBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TopicClickListener implements View.OnClickListener {
	final TopicAdapter adapter;
	private final BusBBSBean topic;

	TopicClickListener(TopicAdapter paramTopicAdapter, BusBBSBean param) {
		this.adapter = paramTopicAdapter;
		this.topic = param;
	}

	@Override
	public final void onClick(View paramView) {
		NBSEventTrace.onClickEvent(paramView);
		if (this.adapter.selectedTopic == this.topic) {
			this.adapter.selectedTopic = null;
		} else {
			this.adapter.selectedTopic = this.topic;
		}
		this.adapter.notifyDataSetChanged();
	}
}
