/*
 * Opens ShopDetailWeb for a tapped shop row after recording the click. The shop's id goes in the
 * "id" extra and its redirect URL in "redirecturl"; one listener is created per bound row.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.shops.ShopDetailWeb;
import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ShopItemClickListener implements View.OnClickListener
{
	final ShopListAdapter adapter;
	
	private final ShopBean shop;

	ShopItemClickListener(ShopListAdapter adapter, ShopBean shop)
	{
		this.adapter = adapter;
		this.shop = shop;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		adapter.context.startActivity(new Intent(adapter.context, ShopDetailWeb.class).putExtra("id", shop.id).putExtra("redirecturl", shop.redirectUrl));
	}
}
