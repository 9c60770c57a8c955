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
		// Both indicators stop on every outcome, including failure.
		activity.progressBar.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
		// A null or empty page leaves the current list unchanged.
		if(column!=null && !column.isEmpty())
		{
			// Pull-up appends the page; any other type replaces the list.
			if(ShopsListActivity.PULL_UP_TYPE.equals(type))
			{
				if(activity.shops==null)
				{
					activity.shops = new ArrayList<ShopBean>();
				}
				activity.shops.addAll(column);
			}
			else
			{
				activity.shops = column;
			}
			
			activity.shopsAdapter.shops = activity.shops;
			activity.shopsAdapter.notifyDataSetChanged();
		}
		// Cleared on every outcome so the next refresh may load.
		activity.loading = false;
	}
}
