/*
 * Starts a page load for a pull on the line main list, or ends the pull at once when isFirstLoad
 * is false.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.line.LineMainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class LineMainRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final LineMainActivity activity;

	public LineMainRefreshListener(LineMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// The pull mode's name becomes the load type, and LineMainDataCallback sets the flag again
		// after each result.
		if (!LineMainActivity.isFirstLoad(this.activity))
		{
			LineMainActivity.getListView(this.activity).onRefreshComplete();
		}
		else
			LineMainActivity.loadPage(this.activity, refreshView.getCurrentMode().toString());
	}
}
