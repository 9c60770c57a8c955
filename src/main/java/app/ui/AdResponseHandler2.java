/*
 * Turns the advert request's JSON body into BusAdBean objects and hands them to an AdCallback. The
 * body's "adverts" value is read as a string and then parsed as an array. From each entry the id,
 * type id, title, picture, numeric type and redirect are copied. An invalid body, an invalid
 * "adverts" value and any parse exception all deliver null instead of a list.
 */
package app.ui;

import com.cn.selnevan.model.BusAdBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdResponseHandler2 implements FormRequest.ResponseListener {
	private final BusDataParser2.AdCallback callback;
	final BusDataParser2 parser;

	public AdResponseHandler2(BusDataParser2 aParser, BusDataParser2.AdCallback aCallback) {
		parser = aParser;
		callback = aCallback;
	}

	@Override
	public final void onResponse(String aJson) {
		if (StringUtils.isValid(aJson)) {
			try {
				String json = StringUtils.getUrl(NBSJSONObjectInstrumentation.init(aJson), "adverts");
				if (StringUtils.isValid(json)) {
					JSONArray array = NBSJSONArrayInstrumentation.init(json);
					int len = array.length();
					List<BusAdBean> returnData = new ArrayList<BusAdBean>();
					for (int j = 0; j < len; j++) {
						JSONObject jObject = array.getJSONObject(j);
						BusAdBean adBean = new BusAdBean();
						// The bean joins the list before its fields are set, which makes no
						// difference because the list holds the reference. An exception on any
						// entry drops the whole list, because the catch delivers null.
						returnData.add(adBean);
						// advert_id fills both the key and advertId.
						adBean.setKey(StringUtils.getUrl(jObject, "advert_id"));
						adBean.advertId = StringUtils.getUrl(jObject, "advert_id");
						adBean.typeId = StringUtils.getUrl(jObject, "typeid");
						adBean.title = StringUtils.getUrl(jObject, "title");
						adBean.pic = StringUtils.getUrl(jObject, "pic");
						adBean.type = StringUtils.getInt(jObject, "type");
						adBean.redirect = StringUtils.getUrl(jObject, "redirect");
					}
					if (callback != null) {
						callback.onAdsLoaded(returnData);
					}
				} else {
					if (callback != null) {
						callback.onAdsLoaded(null);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (callback != null) {
					callback.onAdsLoaded(null);
				}
			}
		} else if (callback != null) {
			callback.onAdsLoaded(null);
		}
	}
}
