/*
 * Reloads the passenger list on every pull, from either end, by calling
 * LinePassengerActivity.loadPassengers, with no first-load check and no pull mode involved.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.line.LinePassengerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class LinePassengerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final LinePassengerActivity activity;

	public LinePassengerRefreshListener(LinePassengerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		LinePassengerActivity.loadPassengers(this.activity);
	}
}
