/*
 * Parses a street view list response into beans for a list callback, in the same way as
 * StreetScapeListParser. It maps id, address, the "click" text and the thumbnail, but leaves count
 * unset. A valid parse reports status 0 with the list. Empty text or any exception reports status
 * -1 with a null list, provided the callback is not null.
 */
package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StreetScapeListParserV2 implements ApiClient.TextCallback {
	final StreetViewService service;
	private final ListCallback callback;
	public StreetScapeListParserV2(StreetViewService service, ListCallback callback) {
		this.service = service;
		this.callback = callback;
	}
	
	@Override
	public final void onText(String requestUrl) {
		// requestUrl holds the response body; an invalid one goes straight to onTextError.
		if (StringUtils.isValid(requestUrl))
			try {
				final JSONArray dataArray = NBSJSONObjectInstrumentation.init(requestUrl).getJSONArray("data");
				final int len = dataArray.length();
				StreetScapeBean bean;
				JSONObject dataObject;
				final ArrayList<StreetScapeBean> streetScapes = new ArrayList<StreetScapeBean>();
				for (int i = 0; i < len; i++) {
					dataObject = dataArray.getJSONObject(i);
					bean = new StreetScapeBean();
					// Beans join the list before their fields are filled, but the list reaches the
					// callback only after every element has parsed.
					streetScapes.add(bean);
					bean.id = StringUtils.getUrl(dataObject, "streetViewId");
					bean.coordinate = StringUtils.getUrl(dataObject, "address");
					bean.city = StringUtils.getUrl(dataObject, "click");
					
					// The thumbnail is resolved after the other fields. A relative path gets
					// Config.staticImgUrl prefixed, and absolute http or https values are left
					// alone.
					bean.location = StringUtils.getUrl(dataObject, "thumb");
					// Relative thumbnail paths are resolved against the image server
					if (StringUtils.isValid(bean.location) && !bean.location.startsWith("http://") && !bean.location.startsWith("https://"))
						bean.location = new StringBuilder(String.valueOf(Config.staticImgUrl)).append(bean.location).toString();
				}
				if (callback != null)
					callback.onResult(0, null, streetScapes);
			} catch (Exception e) {
				e.printStackTrace();
				onTextError(e, null);
			}
		else
			onTextError(null, null);
	}

	@Override
	public final void onTextError(Throwable exception, String requestUrl) {
		if (callback != null)
			callback.onResult(-1, null, null);
	}
}
