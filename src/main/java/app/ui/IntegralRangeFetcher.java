package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.IntegralRangeBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one page of the score or gold ranking.
 */
public final class IntegralRangeFetcher {

	public static final class Holder {

		private static final IntegralRangeFetcher INSTANCE = new IntegralRangeFetcher();

		public static IntegralRangeFetcher getInstance() {
			return INSTANCE;
		}
	}

	/**
	 * flag 0 selects the score list, any other value the gold list. Returns null on an invalid
	 * response, missing data or a parse error.
	 */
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

		// Paging parameters are added only when both values are non-zero; otherwise the request
		// carries none.
		if (maxId != 0 && sinceId != 0) {
			requestUrl += "&since_id=" + maxId + "&max_id=" + sinceId;
		}
		String httpResult = new HttpFetcher(requestUrl).fetch();
		if (JsonUtils.isValid(httpResult)) {
			JSONObject json;
			try {
				json = NBSJSONObjectInstrumentation.init(httpResult);
				String dataJson = JsonUtils.getUrl(json, "data");
				if (JsonUtils.isValid(dataJson)) {
					json = NBSJSONObjectInstrumentation.init(dataJson);
					IntegralRangeBean bean = new IntegralRangeBean();
					bean.sinceId = JsonUtils.getInt(json, "since_id");
					bean.maxId = JsonUtils.getInt(json, "max_id");

					dataJson = JsonUtils.getUrl(json, "data");
					// Without a valid inner data array the bean is still returned with its paging
					// ids and a null list.
					if (JsonUtils.isValid(dataJson)) {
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

							obj.uid = JsonUtils.getUrl(json, "uid");
							obj.score = JsonUtils.getUrl(json, "score");
							obj.gold = JsonUtils.getUrl(json, "gold");
							obj.sex = JsonUtils.getInt(json, "sex");
							obj.photo = JsonUtils.getUrl(json, "photo");
							obj.name = JsonUtils.getUrl(json, "name");
							obj.number = JsonUtils.getUrl(json, "number");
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
