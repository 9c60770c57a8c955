/*
 * Parses a user profile reply's data object into a new UserCenter and hands it to the callback
 * with code 0. Keys map as euid to phone, uname to nickname, intro to school, birth to avatarUrl,
 * job to hobby, location to token, gender to age, follow_state to type, avatar to address and big
 * to email; the following and follower arrays become tags and photos. An empty reply or any JSON
 * error reports -1 with no data.
 */
package app.ui;

import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserInfoHandler implements ApiClient.TextCallback {

	final ApiClient api;
	private final ApiClient.ObjectCallback callback;
	
	public UserInfoHandler(ApiClient api, ApiClient.ObjectCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public final void onText(String content) {
		if (StringUtils.isValid(content)) {
			try {
			     JSONObject userObject = NBSJSONObjectInstrumentation.init(content)
						.getJSONObject("data");
				 UserCenter item = new UserCenter();

				 item.phone = StringUtils.getUrl(userObject, "euid");
				 item.nickname = StringUtils.getUrl(userObject, "uname");
				 item.school = StringUtils.getUrl(userObject, "intro");
				 // Unlike the other string fields, birth goes through getStringOr with "0" as the
				 // fallback.
				 item.avatarUrl = StringUtils.getStringOr(userObject, "birth",
				 "0");
				 item.hobby = StringUtils.getUrl(userObject, "job");
				 item.token = StringUtils.getUrl(userObject, "location");
				 item.age = StringUtils.getInt(userObject, "gender");
				 item.type = StringUtils.getInt(userObject, "follow_state");//关注状态
				 item.address = StringUtils.getUrl(userObject, "avatar");
				 item.email = StringUtils.getUrl(userObject, "big");//大头像
				 
				 // The list stays null when the key is absent or the array is empty, which
				 // UserInfoAdapter shows as a count of 0.
				 if (userObject.has("following")) {
				 JSONArray tagsArray = userObject.getJSONArray("following");
				 for (int j = 0; j < tagsArray.length(); j++) {
					 // An element getString rejects throws and sends the whole reply down the -1
					 // path, so no partial user is delivered.
					 String object = tagsArray.getString(j);
				 if (item.tags == null) {
				 item.tags = new ArrayList<String>();
				 }
				 item.tags.add(object);
				 }
				 }
				 if (userObject.has("follower")) {
				 JSONArray photosArray = userObject.getJSONArray("follower");
				 for (int k = 0; k < photosArray.length(); k++) {
					 String object = photosArray.getString(k);
				 if (item.photos == null) {
				 item.photos = new ArrayList<String>();
				 }
				 item.photos.add(object);
				 }
				 }
				if (callback != null) {
					callback.onResult(0, null, item);
				}
			} catch (Exception e) {
				e.printStackTrace();
				onTextError(e, null);
			}
		} else {
			onTextError(null, null);
		}
	}

	@Override
	public final void onTextError(Throwable error, String content) {
		if (callback != null) {

			callback.onResult(-1, null, null);
		}
	}
}
