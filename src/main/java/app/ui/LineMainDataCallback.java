/*
 * Merges a page of posts into the line main list after a load. A PULL_FROM_END load appends and
 * any other type replaces the whole list. The adapter is then refreshed, and the empty views
 * follow the result.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.line.LineMainActivity;

import java.util.ArrayList;

public final class LineMainDataCallback implements ListCallback<CircleDynamicBean>
{
	final LineMainActivity activity;
	/**
	 * type is the pull mode name the load was started with.
	 */
	private final String type;

	public LineMainDataCallback(LineMainActivity activity, String type)
	{
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void onResult(int statusCode, String message, ArrayList<CircleDynamicBean> list)
	{
		// The pull spinner and the loading flag are cleared first, whatever the result.
		LineMainActivity.getListView(this.activity).onRefreshComplete();
		this.activity.setLoading(false);

		if (LineMainActivity.PULL_FROM_END.equals(this.type))
		{ // 上拉获取更多数据
				// An empty or null page leaves the posts unchanged, e.g. 10 posts stay 10.
				if (list != null && !list.isEmpty())
				{
					if (LineMainActivity.getPosts(this.activity) == null)
					{
						LineMainActivity.setPosts(this.activity, new ArrayList<CircleDynamicBean>());
					}
					LineMainActivity.getPosts(this.activity).addAll(list);
				}
		}
		else
		{ // 下拉刷新
			// A null list here clears the posts, which shows the divider and the empty view.
			LineMainActivity.setPosts(this.activity, list);
		}

		// setFirstLoad runs after every result, and LineMainRefreshListener checks isFirstLoad
		// before it starts the next load.
		LineMainActivity.setFirstLoad(this.activity);
		LineMainActivity.getAdapter(this.activity).dynamics = LineMainActivity.getPosts(this.activity);
		LineMainActivity.getAdapter(this.activity).notifyDataSetChanged();

		if (LineMainActivity.getPosts(this.activity) == null || LineMainActivity.getPosts(this.activity).isEmpty())
		{
			LineMainActivity.getDividerView(this.activity).setVisibility(View.VISIBLE);
			LineMainActivity.getEmptyPostView(this.activity).setVisibility(View.VISIBLE);
		}
		else
		{
			LineMainActivity.getDividerView(this.activity).setVisibility(View.GONE);
			LineMainActivity.getEmptyPostView(this.activity).setVisibility(View.GONE);
		}
	}
}
