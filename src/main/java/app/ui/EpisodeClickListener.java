/*
 * Handles a tap on a day entry in the video detail screen. The tapped view's DayHolder tag
 * supplies the date, which is stored on the activity. The holder's line layout is then highlighted
 * with its line shown, and the holder is passed to VideoDeatleActivity.selectDay. Every view using
 * this listener needs a DayHolder tag.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.video.VideoDeatleActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class EpisodeClickListener implements View.OnClickListener {
	final VideoDeatleActivity activity;

	public EpisodeClickListener(VideoDeatleActivity aActivity) {
		activity = aActivity;
	}

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		VideoDeatleActivity.DayHolder tag = (VideoDeatleActivity.DayHolder) view.getTag();
		VideoDeatleActivity.setTodayDate(activity, tag.epgDate);
		tag.lineLayout.setHighlighted(true);
		tag.lineLayout.setLineVisible(true);
		VideoDeatleActivity.selectDay(activity, tag);
	}
}
