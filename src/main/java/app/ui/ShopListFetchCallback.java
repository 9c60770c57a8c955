/*
 * Parses the shop-list GET response into ShopBeans and passes them to the ListCallback with status
 * 0. An empty body, a missing data field, a parse error or a network error all end in onTextError,
 * which reports status -1 with no list.
 */
package app.ui;

import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class ShopListFetchCallback implements ApiClient.TextCallback
{
	final ShopApi api;

	private final ListCallback callback;

	ShopListFetchCallback(ShopApi api, ListCallback callback)
	{
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onTextError(Throwable error, String text)
	{
		if (callback != null)
		{
			callback.onResult(-1, null, null);
		}
	}

	@Override
	public void onText(String response)
	{
		if (StringUtils.isValid(response))
		{
			try
			{
				JSONObject json = NBSJSONObjectInstrumentation.init(response);
				// data holds the shop array as a JSON string, which is then parsed a second time.
				String data = StringUtils.getUrl(json, "data");
				if (StringUtils.isValid(data))
				{
					JSONArray jsonArray = NBSJSONArrayInstrumentation.init(data);
					int count = jsonArray.length();
					
					ArrayList<ShopBean> shops = new ArrayList<ShopBean>();
					for (int i = 0; i < count; i++)
					{
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						ShopBean line = new ShopBean();
						// The bean is added before its fields are set; the list keeps the same
						// reference, so the filled values remain.
						shops.add(line);
						line.id = StringUtils.getUrl(jsonObject, "storeId");
						line.name = StringUtils.getUrl(jsonObject, "name");
						line.address = StringUtils.getUrl(jsonObject, "address");
						line.phone = StringUtils.getUrl(jsonObject, "phone");
						line.thumbUrl = StringUtils.getUrl(jsonObject, "thumb");
						if (StringUtils.isValid(line.thumbUrl))
						{
							// Relative thumbnails get Config.staticImgUrl prepended, so img/a.png
							// becomes Config.staticImgUrl followed by img/a.png. Absolute http or
							// https URLs are kept as they are.
							if (!line.thumbUrl.startsWith("http://") && !line.thumbUrl.startsWith("https://"))
							{
								line.thumbUrl = Config.staticImgUrl + line.thumbUrl;
							}
						}
						line.redirectUrl = StringUtils.getUrl(jsonObject, "redirectUrl");
					}

					if (callback != null)
					{
						callback.onResult(0, null, shops);
					}
				}
				else
				{
					onTextError(null, null);
				}
			}
			catch (Exception e)
			{
				// An exception partway through the array drops the partial list and reports
				// failure instead.
				e.printStackTrace();
				onTextError(null, null);
			}
		}
		else
		{
			onTextError(null, null);
		}
	}
}
