/*
 * Stores the three counts from a notice request on CircleMainFragment as atCount, diggCount and
 * replyCount, in that argument order, then calls updateBadge so the badge shows them.
 */
package app.ui;

import com.cn.selnevan.fragment.circles.fragment.CircleMainFragment;

public final class CircleMainCountCallback
		implements BusApiClient.NoticeCallback {
	final CircleMainFragment fragment;

	public CircleMainCountCallback(CircleMainFragment circleMainFragment) {
		this.fragment = circleMainFragment;
	}

	@Override
	public final void onCounts(int paramInt1, int paramInt2, int paramInt3) {
		this.fragment.atCount = paramInt1;
		this.fragment.diggCount = paramInt2;
		this.fragment.replyCount = paramInt3;

		CircleMainFragment.updateBadge(this.fragment);
	}
}
