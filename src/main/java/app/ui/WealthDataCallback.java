/*
 * Receives a page of wealth records for MyWealthActivity. It clears the loading flag and ends the
 * pull-to-refresh spinner. It then appends to or replaces the activity's flow list, depending on
 * the mode captured at construction. Finally it points the flow adapter at that list and redraws
 * it.
 */
package app.ui;

import com.cn.selnevan.model.WealthBean;
import com.cn.selnevan.personalcenter.wealth.MyWealthActivity;

import java.util.ArrayList;

public final class WealthDataCallback implements ListCallback<WealthBean> {

	final MyWealthActivity activity;
	private final String mode;

	public WealthDataCallback(MyWealthActivity a, String curMode) {
		this.activity = a;
		this.mode = curMode;
	}

	@Override
	public final void onResult(int id, String msg,
			ArrayList<WealthBean> list) {
		activity.setLoading(false);
		MyWealthActivity.getFlowListView(activity).onRefreshComplete();
		// In LOAD_MORE_MODE a non-empty result is appended to the current list; any other mode
		// replaces it, even with null.
		if (MyWealthActivity.LOAD_MORE_MODE.equals(mode)) {
			if (list != null && !list.isEmpty()) {
				if (MyWealthActivity.getFlowList(activity) == null) {
					MyWealthActivity.setFlowList(activity, new ArrayList<WealthBean>());
				}
				MyWealthActivity.getFlowList(activity).addAll(list);
			}
		} else {
			MyWealthActivity.setFlowList(activity, list);
		}
		// The adapter is re-pointed because replace mode can leave the activity with a different
		// list, possibly null, which getCount shows as empty.
		MyWealthActivity.getFlowAdapter(activity).items = MyWealthActivity.getFlowList(activity);
		MyWealthActivity.getFlowAdapter(activity).notifyDataSetChanged();
	}
}
