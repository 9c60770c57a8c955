/*
 * Back handler for TopbarView. It finishes the activity returned by TopbarView.getActivity, then
 * sets a fade-in and right slide-out transition, which must follow finish to apply to the closing
 * animation.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.personalcenter.view.TopbarView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class TopbarBackListener implements View.OnClickListener {

	final TopbarView topbar;

	public TopbarBackListener(TopbarView topbarView) {
		this.topbar = topbarView;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		TopbarView.getActivity(topbar).finish();
		TopbarView.getActivity(topbar).overridePendingTransition(R.anim.fadein_2,
				R.anim.right_slide_out_2);
	}
}
