/*
 * Handles a tap on a whole programme row, where the row's tag set by ChannelAdapter picks the
 * action. A tag equal to the live string starts EpgHelper.startVideoPlayer with true, and the
 * playback string starts it with false. A null tag or any other tag does nothing.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.model.EPGChannelDetailModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ChannelPlayClickListener implements View.OnClickListener {

	final ChannelAdapter adapter;
	private final EPGChannelDetailModel model;
	private final int position;

	ChannelPlayClickListener(ChannelAdapter adapter, EPGChannelDetailModel model, int position) {
		this.adapter = adapter;
		this.model = model;
		this.position = position;
	}

	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getTag() == null)
			return;
		String tag = v.getTag().toString();
		if (adapter.context.getString(R.string.live).equals(tag)) {
			EpgHelper.startVideoPlayer(adapter.context, model, position, true);
		} else if (adapter.context.getString(R.string.backplay).equals(tag)) {
			EpgHelper.startVideoPlayer(adapter.context, model, position, false);
		}
	}
}
