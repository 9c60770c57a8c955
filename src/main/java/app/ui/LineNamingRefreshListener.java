/*
 * Starts a history load for a pull on the naming list, passing the pull mode's name, or ends the
 * pull right away while isInitialLoad is false.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.line.LineNamingActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class LineNamingRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final LineNamingActivity activity;

	public LineNamingRefreshListener(LineNamingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		if (!LineNamingActivity.isInitialLoad(this.activity))
		{
			LineNamingActivity.getListView(this.activity).onRefreshComplete();
		}
		else
			LineNamingActivity.loadHistory(this.activity, refreshView.getCurrentMode().toString());
	}
}
