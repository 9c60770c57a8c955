/*
 * Applies the result of removing a shop from favorites. Status 0 clears the shop's favorite flag
 * and shows the uncollected icon; any other status toasts the server error or a default message.
 */
package app.ui;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.shops.ShopDetailWeb;

public final class ShopCancelCollectCallback implements ResultCallback 
{
	final ShopDetailWeb web;
	
	public ShopCancelCollectCallback(ShopDetailWeb web) 
	{
		this.web = web;
	}

	@Override
	public void onResult(int statusCode, String error, Object result) 
    {
		if(statusCode==0)
		{
			ShopDetailWeb.getShop(web).favorite=false;
			ShopDetailWeb.getFavImageView(web).setBackgroundResource(R.drawable.product_uncollected);
		}
		else
		{
			error = StringUtils.isValid(error) ? error : web.getString(R.string.cancel_collect_error);
			ToastUtils.showToast(web, error);
		}
    }
}
