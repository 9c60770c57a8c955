/*
 * Applies a loaded page to ShopsListActivity. It always hides the progress bar, ends the
 * pull-to-refresh and clears the loading state; only a non-empty list changes the data.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.shops.ShopsListActivity;
import com.cn.selnevan.fragment.shops.model.ShopBean;

import java.util.ArrayList;

public final class ShopListLoadCallback implements ListCallback<ShopBean>
{
	final ShopsListActivity activity;
	
	private final String type;
	
	public ShopListLoadCallback(ShopsListActivity activity, String type)
	{
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onResult(int statusCode, String error, ArrayList<ShopBean> column)
	{
		ShopsListActivity.getProgressBar(activity).setVisibility(View.GONE);
        ShopsListActivity.getListView(activity).onRefreshComplete();
		if(column!=null && !column.isEmpty())
		{
			// A pull-up appends to the existing list, creating it if absent; any other type
			// replaces the list.
			if(ShopsListActivity.PULL_UP_TYPE.equals(type))
			{
				if(ShopsListActivity.getShops(activity)==null)
				{
					ShopsListActivity.setShops(activity, new ArrayList<ShopBean>());
				}
				ShopsListActivity.getShops(activity).addAll(column);
			}
			else
			{
				ShopsListActivity.setShops(activity, column);
			}
			
			// The adapter is given the activity's own list object and then redraws.
			ShopsListActivity.getShopsAdapter(activity).shops = ShopsListActivity.getShops(activity);
			ShopsListActivity.getShopsAdapter(activity).notifyDataSetChanged();
		}
		ShopsListActivity.clearLoading(activity);
	}
}
