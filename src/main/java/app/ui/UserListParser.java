/*
 * Parses a user list response into UserCenter objects and reports them to a list callback. Each
 * element of the "data" array becomes one object, in order, and the full list is reported with
 * status 0. Empty text or any exception goes to onTextError, which reports status -1 with a null
 * list, and only when a callback exists.
 */
package app.ui;

import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserListParser implements ApiClient.TextCallback {
	final StreetViewService service;
	private final ListCallback callback;
	public UserListParser(StreetViewService service, ListCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void onText(String requestUrl) {
		// requestUrl carries the response body, not a URL.
		if (StringUtils.isValid(requestUrl)) {
			try {
				final JSONArray dataArray = NBSJSONObjectInstrumentation.init(requestUrl).getJSONArray("data");
				final int len = dataArray.length();
				JSONObject dataObject;
				UserCenter bean;
				final ArrayList<UserCenter> users = new ArrayList<UserCenter>();
				for (int i = 0; i < len; i++) {
					dataObject = dataArray.getJSONObject(i);
					bean = new UserCenter();
					users.add(bean);
					// The mapping is euid into phone, UserName into extraInfo and UserPhoto into
					// address.
					bean.phone = StringUtils.getUrl(dataObject, "euid");
					bean.extraInfo = StringUtils.getUrl(dataObject, "UserName");
					bean.address = StringUtils.getUrl(dataObject, "UserPhoto");
				}
				// Reached only when every element parsed, so a partly built list is never
				// reported.
				if (callback != null)
					callback.onResult(0, null, users);
			} catch (Exception e) {
				e.printStackTrace();
				onTextError(e, null);
			}
		} else
			onTextError(null, null);
	}

	@Override
	public final void onTextError(Throwable exception, String requestUrl) {
		if (callback != null) {
			callback.onResult(-1, null, null);
		}
	}
}
