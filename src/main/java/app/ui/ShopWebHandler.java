/*
 * Handler that holds a ShopDetailWeb; it overrides no message handling.
 */
package app.ui;

import android.os.Handler;

import com.cn.selnevan.fragment.shops.ShopDetailWeb;

public final class ShopWebHandler extends Handler 
{
	final ShopDetailWeb web;

	public ShopWebHandler(ShopDetailWeb web) 
	{
		this.web = web;
	}	
	
}
