/*
 * Handles the response of the collect list request. It first ends all loading indicators, then
 * parses the text with AdvertParser.parseCollect and pushes stations and lines into the activity's
 * two adapters. Whether each list is empty decides if its section's list view and fold arrow are
 * shown or hidden.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.user.MyCollectActivity;
import com.cn.selnevan.model.CollectBean;

// 数据结果回调处理
public final class CollectLoadCallback implements FormRequest.ResponseListener {
	final MyCollectActivity activity;

	public CollectLoadCallback(MyCollectActivity a) {
		this.activity = a;
	}
	
	@Override
	public final void onResponse(String response) {
		// Indicators are cleared before parsing, so they stop even when parsing yields null and
		// nothing else changes.
		MyCollectActivity.getProgressBar(activity).setVisibility(View.GONE);
		activity.setLoading(false);
		MyCollectActivity.getRefreshScrollView(activity).onRefreshComplete();
		AdvertParser.Holder.getInstance();
		CollectBean bean = AdvertParser.parseCollect(response);
		if (bean != null) {
			MyCollectActivity.getStationAdapter(activity).stations = bean.stations;
			MyCollectActivity.getStationAdapter(activity).notifyDataSetChanged();
			// Stays 0 when there are no stations, which lets the line list open below.
			int stationsSize = 0;
			if (bean.stations == null || bean.stations.isEmpty()) {
				MyCollectActivity.getStationListView(activity).setVisibility(View.GONE);
				MyCollectActivity.getStationArrow(activity).setBackgroundResource(R.drawable.icon_fold1);
			} else {
				stationsSize = bean.stations.size();
				MyCollectActivity.getStationListView(activity).setVisibility(View.VISIBLE);
				MyCollectActivity.getStationArrow(activity).setBackgroundResource(R.drawable.icon_unfold1);
			}
			MyCollectActivity.getLineAdapter(activity).lines = bean.lines;
			MyCollectActivity.getLineAdapter(activity).notifyDataSetChanged();
			if ((bean.lines == null || bean.lines.isEmpty())) {
				MyCollectActivity.getLineListView(activity).setVisibility(View.GONE);
				MyCollectActivity.getLineArrow(activity).setBackgroundResource(R.drawable.icon_fold1);
			} else {
				// Example: with 3 stations the line list is expanded; with 4 or more, the line
				// list keeps whatever visibility and arrow it already had.
				if (stationsSize < 4) { // 站点较少时才展开线路列表
					MyCollectActivity.getLineArrow(activity).setBackgroundResource(R.drawable.icon_unfold1);
					MyCollectActivity.getLineListView(activity).setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
