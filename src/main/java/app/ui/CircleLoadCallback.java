/*
 * Receives one page of posts for CircleFragment and merges it into the fragment's list. When
 * keyword equals CircleFragment.LOAD_MORE_MODE, a non-empty page is appended to the dynamic list;
 * any other keyword replaces the list. It then rebinds the adapter and scrolls to the top if
 * refreshFromTop is set. Last, it marks the fragment idle, which the refresh and scroll listeners
 * check before starting another load.
 */
package app.ui;

import com.cn.selnevan.fragment.circles.fragment.CircleFragment;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

public final class CircleLoadCallback implements
		BusApiClient.ListCallback2 {
	final CircleFragment fragment;
	private final String keyword;
	private final boolean refreshFromTop;

	public CircleLoadCallback(CircleFragment circleFragment,
			String paramString, boolean paramBoolean) {
		this.fragment = circleFragment;
		this.keyword = paramString;
		this.refreshFromTop = paramBoolean;
	}

	@Override
	public final void onPosts(ArrayList<BusBaseBean> paramArrayList) {
		// dataList holds only this latest page; CircleScrollListener stops paging once it is
		// empty.
		fragment.dataList = paramArrayList;

		CircleFragment.setLastRefreshTime(fragment,
				System.currentTimeMillis());

		CircleFragment.setNoMore(fragment);
		fragment.showLoading(false);

		CircleFragment.getListView(this.fragment).onRefreshComplete();
		// A load-more page that is null or empty leaves the list untouched, while a refresh
		// replaces it even with null.
		if (CircleFragment.LOAD_MORE_MODE.equals(this.keyword)) {
			if ((paramArrayList != null) && (!paramArrayList.isEmpty())) {
				if (CircleFragment.getDynamicList(fragment) == null) {
					CircleFragment.setDynamicList(fragment, new ArrayList());
				}

				CircleFragment.getDynamicList(fragment).addAll(paramArrayList);
			}
		} else {
			CircleFragment.setDynamicList(fragment, paramArrayList);
		}

		CircleFragment.getAdapter(fragment).loading = CircleFragment
                .hasMore(fragment);
		CircleFragment.getAdapter(this.fragment).items = CircleFragment
                .getDynamicList(this.fragment);
		CircleFragment.getAdapter(this.fragment).notifyDataSetChanged();
		if (this.refreshFromTop) {
			CircleFragment.getListView(this.fragment).getRefreshableView()
					.setSelection(0);
		}

		CircleFragment.setIdle(fragment);
	}
}
