/*
 * Receives a shop detail result. It stops the loading display and stores the bean on ShopDetailWeb
 * even when it is null; for a non-null bean it also updates the favorite icon.
 */
package app.ui;

import com.cn.selnevan.fragment.shops.ShopDetailWeb;
import com.cn.selnevan.fragment.shops.model.ShopBean;

public final class ShopLoadCallback implements ResultCallback
{	
	final ShopDetailWeb web;
	
	private final String shopId;
	
	public ShopLoadCallback(ShopDetailWeb web, String shopId) 
	{
		this.web = web;
		this.shopId = shopId;
	}

	@Override
	public void onResult(int statusCode, String error, Object result) 
    {
    	ShopBean bean = (ShopBean)result;
    	web.showLoading(false);
    	ShopDetailWeb.setShop(web, bean);
    	if(bean!=null)
    	{
        	// The redirect page is loaded here only when no shop id was given and the bean has a
        	// redirect URL.
        	if(!StringUtils.isValid(shopId))
        	{
        		if(StringUtils.isValid(bean.redirectUrl))
        		{
        			ShopDetailWeb.getWebView(web).loadUrl(AppUtils.buildUrlWithUid(Config.baseUrlC, bean.redirectUrl));
        		}
        	}
        	ShopDetailWeb.updateFavIcon(web, bean);
    	}
    }
}
