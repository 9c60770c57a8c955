/*
 * Reacts to a pull-to-refresh gesture. When ShopsListActivity.isLoading reports true, it loads
 * shops using the current mode's name as the type; otherwise it just ends the refresh animation.
 */
package app.ui;

import android.widget.ListView;

import com.cn.selnevan.fragment.shops.ShopsListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class ShopListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final ShopsListActivity activity;
	
	public ShopListRefreshListener(ShopsListActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		if(ShopsListActivity.isLoading(activity))
		{
			ShopsListActivity.loadShops(activity, refreshView.getCurrentMode().toString());
		}
		else
		{
			ShopsListActivity.getListView(activity).onRefreshComplete();
		}
	}
}
