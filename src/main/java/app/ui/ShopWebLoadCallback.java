/*
 * On any text response it ignores the content and loads the screen's redirectUrl; on error it
 * turns the loading display on.
 */
package app.ui;

import com.cn.selnevan.fragment.shops.ShopDetailWeb;

public final class ShopWebLoadCallback implements ApiClient.TextCallback
{
	final ShopDetailWeb web;

	public ShopWebLoadCallback(ShopDetailWeb web) 
	{
		this.web = web;
	}

	@Override
	public void onText(String text)
	{
		ShopDetailWeb.loadRedirect(web, web.redirectUrl);
	}

	@Override
	public void onTextError(Throwable error, String text)
	{
        web.showLoading(true);
	}
}
