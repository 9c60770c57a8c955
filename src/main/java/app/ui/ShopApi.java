/*
 * Builds shop requests. The shop list is a plain GET whose JSON is handled by
 * ShopListFetchCallback. Shop detail and favorite changes go through FormRequest signed calls,
 * which pass suburl arrays of name+value strings and the euid. A single shared instance is
 * reachable through ShopApiHolder.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.cn.selnevan.model.BusBaseBean;
import com.loopj.android.http.RequestParams;

public final class ShopApi
{
	public static final class ShopApiHolder
	{
		private static final ShopApi instance = new ShopApi();

		public static ShopApi getInstance()
		{
			return instance;
		}
	}
    
	public ShopApi()
	{
		super();
	}
    
    public void loadShops(String stationId, double latitude, double longitude, int pagenum, int pagesize, ListCallback<ShopBean> callback)
    {
        ApiClient fileDownloader = new ApiClient(null);        
        String url = ShopUrls.storeListUrl + "&ver=" + MyApplication.appVersion;
        // Location and station parameters are added only when the station id is valid. For
        // example, page 2 of 20 ends the URL with &pageIndex=2&pageSize=20.
        if(StringUtils.isValid(stationId))
        {
        	url += "&lat=" + latitude + "&lon=" + longitude + "&stid=" + stationId;
        }
        url += "&pageIndex=" + pagenum + "&pageSize=" + pagesize;
        fileDownloader.getWithUserAgent(url, (String)null, new ShopListFetchCallback(this, callback));		
    }
    
    public void loadShopDetail(Context context, String shopId, ResultCallback<ShopBean> callback)
    {
        // Each suburl piece joins name and value with no separator, e.g. storeId42.
        String suburl1 = "storeId" + shopId;
		String suburl2 = MyApplication.getEuid();
		String[] suburl = new String[] {suburl1, suburl2};		
		String url = ShopUrls.storeDetailPath + "?storeId=" + shopId + MyApplication.getEuidParam();
		new FormRequest(context).getWithSignature(Config.testGoodsUrl, suburl, url, new ShopFavoriteCallback(this, callback));    	
    }
    
    public void updateFavorite(Context context, int action, String shopId, ResultCallback<BusBaseBean> callback)
    {
    	RequestParams params = new RequestParams();
		params.put("action", action);
		params.put("storeId", shopId);		
		// The euid parameter is the user center's phone, while the suburl list uses
		// MyApplication.getEuid().
		params.put("euid", MyApplication.userCenter.phone);
		
		String suburl1 = "action" + action;
		String suburl2 = "storeId" + shopId;
		String suburl3 = MyApplication.getEuid();
		new FormRequest(context);
		FormRequest.postSignedTo(Config.testGoodsUrl, params, new String[]{suburl1, suburl2, suburl3}, ShopUrls.storeFavPath, new RequestResultCallback(this, callback));
    }
}
