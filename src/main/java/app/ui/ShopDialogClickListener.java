/*
 * Whichever dialog button is pressed, starts a BusinessApi update for the stored shop id,
 * reporting through the detail screen's handler.
 */
package app.ui;

import android.content.DialogInterface;

import com.cn.selnevan.fragment.shops.ShopDetailWeb;

public final class ShopDialogClickListener implements DialogInterface.OnClickListener
{
	final ShopDetailWeb web;

	public ShopDialogClickListener(ShopDetailWeb web, String id) 
	{
		this.web = web;
		this.shopId = id;
	}
	
	private final String shopId;

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		BusinessApi.Holder.getInstance().startUpdate(web, shopId, ShopDetailWeb.getHandler(web));
	}
}
