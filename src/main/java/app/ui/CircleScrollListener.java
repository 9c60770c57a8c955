/*
 * Starts a load-more request on CircleFragment when the list is scrolled to its end; the
 * scroll-state callback does nothing.
 */
package app.ui;

import android.widget.AbsListView;

import com.cn.selnevan.fragment.circles.fragment.CircleFragment;

public final class CircleScrollListener implements
		AbsListView.OnScrollListener {
	final CircleFragment fragment;

	public CircleScrollListener(CircleFragment circleFragment) {
		this.fragment = circleFragment;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
		// The last row is visible when the first visible index plus the visible count equals the
		// total, e.g. 5 + 7 = 12. Loading also needs an idle fragment, at least 10 items already
		// listed and a non-empty last page, so an empty page stops further paging.
		if ((paramInt1 + paramInt2 == paramInt3)
				&& (CircleFragment.isIdle(this.fragment))
				&& (CircleFragment.getDynamicList(this.fragment) != null)
				&& (CircleFragment.getDynamicList(this.fragment).size() >= 10)
				&& (this.fragment.dataList != null)
				&& (!this.fragment.dataList.isEmpty())) {
			this.fragment.loadPage(CircleFragment.LOAD_MORE_MODE,
                    false);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
	}
}
