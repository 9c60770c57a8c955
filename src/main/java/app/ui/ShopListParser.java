/*
 * Parses shop lists the same way as ShopListFetchCallback, but as a FormRequest.ResponseListener.
 * A non-empty body with a data array becomes a ShopBean list reported with status 0. An empty
 * body, missing data or any parse exception reports status -1 with a null list. With a null
 * callback the result is dropped.
 */
package app.ui;

import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShopListParser implements FormRequest.ResponseListener
{
	final ShopApi api;	
	
	private final ListCallback callback;
	
	public ShopListParser(ShopApi api, ListCallback callback)
	{
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response)
	{
		if(StringUtils.isValid(response))
		{
			try
			{				
				JSONObject json = NBSJSONObjectInstrumentation.init(response);
				// data is read as a string and then parsed again as a JSON array.
				String data = StringUtils.getUrl(json, "data");
				if(StringUtils.isValid(data))
				{
					JSONArray jsonArray = NBSJSONArrayInstrumentation.init(data);
					int count = jsonArray.length();
					ArrayList<ShopBean> shops = new ArrayList<ShopBean>();
					for(int i=0;i<count;i++)
					{
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						ShopBean line = new ShopBean();
						// The bean is listed first and filled afterwards through the same
						// reference.
						shops.add(line);
						line.id = StringUtils.getUrl(jsonObject, "storeId");
						line.name = StringUtils.getUrl(jsonObject, "name");
						line.address = StringUtils.getUrl(jsonObject, "address");
						line.phone = StringUtils.getUrl(jsonObject, "phone");
						line.thumbUrl = StringUtils.getUrl(jsonObject, "thumb");
						if(StringUtils.isValid(line.thumbUrl))
						{
							if(!line.thumbUrl.startsWith("http://") && !line.thumbUrl.startsWith("https://"))
							{
								line.thumbUrl = Config.staticImgUrl + line.thumbUrl;
							}
						}
						line.redirectUrl = StringUtils.getUrl(jsonObject, "redirectUrl");
					}
					
					if(callback!=null)
					{
						callback.onResult(0, null, shops);
					}					
				}
				else
				{
					if(callback!=null)
					{
						callback.onResult(-1, null, null);
					}						
				}
			}
			catch(Exception e)
			{
				// A failure partway through the array discards every shop parsed so far.
				e.printStackTrace();
				if(callback!=null)
				{
					callback.onResult(-1, null, null);
				}					
			}	
		}
		else
		{
			if(callback!=null)
			{
				callback.onResult(-1, null, null);
			}			
		}
	}
}
