/*
 * Applies the result of adding a shop to favorites on ShopDetailWeb. On success it marks the shop
 * favorite, toasts a confirmation and switches the icon; a failure toasts the server error or a
 * default message.
 */
package app.ui;

import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.shops.ShopDetailWeb;

public final class ShopCollectCallback implements ResultCallback 
{
	final ShopDetailWeb web;	
	
	public ShopCollectCallback(ShopDetailWeb web) 
	{
		this.web = web;
	}
	
	@Override
	public void onResult(int statusCode, String error, Object result) 
    {
		// An error equal to the shophashfaved text also counts as success.
		if(statusCode==0 || web.getString(R.string.shophashfaved).equals(error))
		{
			ShopDetailWeb.getShop(web).favorite =true;
			Toast.makeText(web, R.string.collect_ok, Toast.LENGTH_SHORT).show();
			ShopDetailWeb.getFavImageView(web).setBackgroundResource(R.drawable.product_collected);
		}
		else
		{
			error = StringUtils.isValid(error) ? error : web.getString(R.string.collect_unsuccess);
			ToastUtils.showToast(web, error);
		}
    }
}
