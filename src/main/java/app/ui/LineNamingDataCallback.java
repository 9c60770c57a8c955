/*
 * Merges a page of naming history into LineNamingActivity. A PULL_FROM_END load appends non-empty
 * results, creating the list if needed, and any other type replaces it. The adapter then gets the
 * list, and the no-history layout shows when nothing is left.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.line.LineNamingActivity;
import com.cn.selnevan.fragment.line.model.LineRobInfo;

import java.util.ArrayList;

public final class LineNamingDataCallback implements ListCallback<LineRobInfo>
{
	final LineNamingActivity activity;
	private final String type;

	public LineNamingDataCallback(LineNamingActivity activity, String type)
	{
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void onResult(int statusCode, String message, ArrayList<LineRobInfo> list)
	{
		// The pull and the loading flag are cleared before the data is touched, whatever the
		// result.
		LineNamingActivity.getListView(this.activity).onRefreshComplete();
		this.activity.setLoading(false);

		if (LineNamingActivity.PULL_FROM_END.equals(this.type))
		{ // 上拉获取更多数据
				if (list != null && !list.isEmpty())
				{
					if (LineNamingActivity.getRobInfos(this.activity) == null)
					{
						LineNamingActivity.setRobInfos(this.activity, new ArrayList<LineRobInfo>());
					}
					LineNamingActivity.getRobInfos(this.activity).addAll(list);
				}
		}
		else
		{ // 下拉刷新
			LineNamingActivity.setRobInfos(this.activity, list);
		}
		LineNamingActivity.getAdapter(this.activity).robInfos = LineNamingActivity.getRobInfos(this.activity);
		LineNamingActivity.getAdapter(this.activity).notifyDataSetChanged();

		// resetInitialLoad runs after each result, and LineNamingRefreshListener reads
		// isInitialLoad before it loads again.
		LineNamingActivity.resetInitialLoad(this.activity);
		if (LineNamingActivity.getRobInfos(this.activity) == null || LineNamingActivity.getRobInfos(this.activity).isEmpty())
		{
			LineNamingActivity.getNoHistoryLayout(this.activity).setVisibility(View.VISIBLE);
		}
		else
		{
			LineNamingActivity.getNoHistoryLayout(this.activity).setVisibility(View.GONE);
		}
	}
}
