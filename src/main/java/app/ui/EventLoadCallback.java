/*
 * Applies one page of event results to the event fragment. It clears the loading state and ends
 * the pull-to-refresh animation. It then either appends the page or replaces and caches the whole
 * list, hands the fragment's list to the adapter and redraws. The loadType string fixed when the
 * request was made decides append versus replace.
 */
package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.cn.selnevan.fragment.streetviews.fragment.StreetViewEventFragment;

import java.util.ArrayList;

public final class EventLoadCallback implements ListCallback<StreetScapeBean> {
	final StreetViewEventFragment fragment;
	private final String loadType;
	public EventLoadCallback(StreetViewEventFragment fragment, String loadType) {
		this.fragment = fragment;
		this.loadType = loadType;
	}
	
	@Override
	public final void onResult(int status, String phone, ArrayList<StreetScapeBean> data) {
		fragment.setLoading(false);
		StreetViewEventFragment.getListView(fragment).onRefreshComplete();
		// Load-more appends only non-empty pages and creates the list on first use. Any other load
		// type replaces the list, even with null, and saves it under the "streetviewevents" key.
		if (StreetViewEventFragment.LOAD_MORE.equals(loadType)) {
			if (data != null && !data.isEmpty()) {
				if (StreetViewEventFragment.getStreetScapes(fragment) == null)
					StreetViewEventFragment.setStreetScapes(fragment, new ArrayList<StreetScapeBean>());
				StreetViewEventFragment.getStreetScapes(fragment).addAll(data);
			}
		} else {
			StreetViewEventFragment.setStreetScapes(fragment, data);
			AppUtils.saveObject(fragment.getActivity(), "streetviewevents",
					StreetViewEventFragment.getStreetScapes(fragment));
		}
		StreetViewEventFragment.getAdapter(fragment).items = StreetViewEventFragment.getStreetScapes(fragment);
		StreetViewEventFragment.getAdapter(fragment).notifyDataSetChanged();
		// The refresh listener reloads only while this flag is true, so setting it here lets the
		// next pull start a request.
		fragment.loading = true;
	}
}
