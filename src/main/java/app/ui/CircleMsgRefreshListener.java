/*
 * Pull-to-refresh listener for the CircleMsgFragment scroll view; each pull calls refreshMsgCount,
 * ignores the pulled view and does not itself call onRefreshComplete.
 */
package app.ui;

import android.widget.ScrollView;

import com.cn.selnevan.fragment.circles.fragment.CircleMsgFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class CircleMsgRefreshListener
		implements
		PullToRefreshBase.OnRefreshListener<ScrollView> {
	final CircleMsgFragment fragment;

	public CircleMsgRefreshListener(CircleMsgFragment circleMsgFragment) {
		this.fragment = circleMsgFragment;
	}

	@Override
	public final void onRefresh(
			final PullToRefreshBase<ScrollView> paramPullToRefreshBase) {

		CircleMsgFragment.refreshMsgCount(this.fragment);
	}
}
