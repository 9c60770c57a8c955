/*
 * Handles a tap on the play text of a programme row. A null tag, which ChannelAdapter sets on
 * unavailable rows, blocks the tap. Otherwise the shown text decides, starting
 * EpgHelper.startVideoPlayer with true for the live string and false for the playback string.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.model.EPGChannelDetailModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ChannelTextClickListener implements View.OnClickListener {

	final ChannelAdapter adapter;
	private final EPGChannelDetailModel model;
	private final int position;

	ChannelTextClickListener(ChannelAdapter adapter, EPGChannelDetailModel model, int position) {
		this.adapter = adapter;
		this.model = model;
		this.position = position;
	}

	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getTag() == null)
			return;
		TextView textView = (TextView) v;
		String tag = textView.getText().toString();
		if (adapter.context.getString(R.string.live).equals(tag)) {
			EpgHelper.startVideoPlayer(adapter.context, model, position, true);
		} else if (adapter.context.getString(R.string.backplay).equals(tag)) {
			EpgHelper.startVideoPlayer(adapter.context, model, position, false);
		}
	}
}
