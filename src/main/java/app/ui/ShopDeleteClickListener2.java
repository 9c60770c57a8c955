/*
 * Handles a tap on the delete area of one shop row: it opens the confirmation dialog through
 * ShopCollectAdapter.showUnfollowDialog with the row's position and shop id, and sends no request
 * itself.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ShopDeleteClickListener2 implements View.OnClickListener {
	final ShopCollectAdapter adapter;
	private final int position;
	private final ShopBean shop;

	ShopDeleteClickListener2(ShopCollectAdapter a, int position, ShopBean shop) {
		this.adapter = a;
		this.position = position;
		this.shop = shop;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		ShopCollectAdapter.showUnfollowDialog(adapter, position, shop.id);
	}
}
