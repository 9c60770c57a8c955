/*
 * Fetches one page of a ranking and parses it into an IntegralRangeBean whose list holds one bean
 * per ranked user. flag 0 selects the score list URL and any other value the gold list, each with
 * the user's mid appended. The response is read as an object whose "data" field is itself an
 * object holding since_id, max_id and a further "data" array. Null is returned for an invalid
 * response, a missing outer "data" field or any exception while parsing.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.IntegralRangeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IntegralRangeFetcher {

	/**
	 * Creates its single instance when Holder is first loaded; the static fetchIntegralRange does
	 * not use it.
	 */
	public static final class Holder {

		private static final IntegralRangeFetcher INSTANCE = new IntegralRangeFetcher();

		public static IntegralRangeFetcher getInstance() {
			return INSTANCE;
		}
	}

	public static IntegralRangeBean fetchIntegralRange(int maxId, int sinceId,
			int flag) {
		String requestUrl;
		if (flag == 0) {
			requestUrl = ApiEndpoints.scoreListUrl
					+ MyApplication.getUserParam("mid");
		} else {
			requestUrl = ApiEndpoints.goldListUrl
					+ MyApplication.getUserParam("mid");
		}

		// Paging parameters are added only when both ids are non-zero, e.g. (0, 15) sends none and
		// gets the first page.
		if (maxId != 0 && sinceId != 0) {
			requestUrl += "&since_id=" + maxId + "&max_id=" + sinceId;
		}
		String httpResult = new HttpFetcher(requestUrl).fetch();
		if (StringUtils.isValid(httpResult)) {
			JSONObject json;
			try {
				json = NBSJSONObjectInstrumentation.init(httpResult);
				String dataJson = StringUtils.getUrl(json, "data");
				if (StringUtils.isValid(dataJson)) {
					json = NBSJSONObjectInstrumentation.init(dataJson);
					IntegralRangeBean bean = new IntegralRangeBean();
					bean.sinceId = StringUtils.getInt(json, "since_id");
					bean.maxId = StringUtils.getInt(json, "max_id");

					dataJson = StringUtils.getUrl(json, "data");
					// If the inner array is missing, the bean is still returned with its paging
					// ids and a null list, so callers must allow list to be null.
					if (StringUtils.isValid(dataJson)) {
						JSONArray array = NBSJSONArrayInstrumentation.init(dataJson);
						int size = array.length();
						for (int i = 0; i < size; i++) {
							json = array.getJSONObject(i);
							IntegralRangeBean obj = new IntegralRangeBean();
							// 列表
							if (bean.list == null) {
								bean.list = new ArrayList<IntegralRangeBean>();
							}
							bean.list.add(obj);

							obj.uid = StringUtils.getUrl(json, "uid");
							obj.score = StringUtils.getUrl(json, "score");
							obj.gold = StringUtils.getUrl(json, "gold");
							obj.sex = StringUtils.getInt(json, "sex");
							obj.photo = StringUtils.getUrl(json, "photo");
							obj.name = StringUtils.getUrl(json, "name");
							obj.number = StringUtils.getUrl(json, "number");
						}
						return bean;
					} else {
						return bean;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
