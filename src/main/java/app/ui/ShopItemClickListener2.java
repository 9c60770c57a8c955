/*
 * Opens ShopDetailWeb for the clicked shop, passing its id as "id" and its redirectUrl as
 * "redirecturl", and starts that activity from the adapter's context.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.fragment.shops.ShopDetailWeb;
import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// 店铺条目的点击事件
final class ShopItemClickListener2 implements View.OnClickListener {
	final ShopCollectAdapter adapter;
	private final ShopBean shop;

	ShopItemClickListener2(ShopCollectAdapter a, ShopBean shop) {
		this.adapter = a;
		this.shop = shop;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		adapter.context.startActivity(new Intent(adapter.context,
				ShopDetailWeb.class).putExtra("id", shop.id)
				.putExtra("redirecturl", shop.redirectUrl));
	}
}
