/*
 * Turns a form request's response into street view beans for a list callback. Each element of the
 * "data" array becomes one bean with id, thumbnail, address, and the "click" field as both text
 * and count. Unlike the text-callback parsers, it reports failure inline. An invalid response or a
 * parse exception falls through to a single status -1 report with a null list.
 */
package app.ui;

import com.cn.selnevan.fragment.model.StreetScapeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StreetScapeRequestCallback implements FormRequest.ResponseListener {
	final StreetViewService service;
	private final ListCallback callback;
	public StreetScapeRequestCallback(StreetViewService service, ListCallback callback) {
		this.service = service;
		this.callback = callback;
	}
	
	@Override
	public final void onResponse(String response) {
		if (StringUtils.isValid(response))
			try {
				final JSONArray dataArray = NBSJSONObjectInstrumentation.init(response).getJSONArray("data");
				final int len = dataArray.length();
				JSONObject dataObject;
				StreetScapeBean bean;
				final ArrayList<StreetScapeBean> streetScapes = new ArrayList<StreetScapeBean>();
				for (int i = 0; i < len; i++) {
					dataObject = dataArray.getJSONObject(i);
					bean = new StreetScapeBean();
					streetScapes.add(bean);
					
					bean.id = StringUtils.getUrl(dataObject, "streetViewId");
					// Relative thumbnail paths get Config.staticImgUrl prefixed; http and https
					// values stay as they are.
					bean.location = StringUtils.getUrl(dataObject, "thumb");
					// Relative thumbnail paths are resolved against the image server
					if (StringUtils.isValid(bean.location) && !bean.location.startsWith("http://") && !bean.location.startsWith("https://"))
						bean.location = new StringBuilder(String.valueOf(Config.staticImgUrl)).append(bean.location)
								.toString();
					bean.coordinate = StringUtils.getUrl(dataObject, "address");
					// The same "click" field feeds city as text and count as an integer.
					bean.city = StringUtils.getUrl(dataObject, "click");
					bean.count = StringUtils.getInt(dataObject, "click");
				}
				if (callback != null)
					callback.onResult(0, null, streetScapes);
				// Returning here skips the failure report below, so each response produces exactly
				// one result.
				return;
			} catch (Exception e) {
				// After printing, control leaves the try and reaches the failure report.
				e.printStackTrace();
			}
		// Invalid or unparsable responses are reported as a failure
		if (callback != null)
			callback.onResult(-1, null, null);
	}
}
