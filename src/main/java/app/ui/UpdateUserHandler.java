/*
 * Handles the reply to a profile update: it reads the message code and, when it is 0, copies the
 * submitted values into MyApplication.userCenter before reporting (code, text, null). The pairing
 * follows the code: uname to nickname, gender to age, location to token, intro to school, job to
 * hobby, birth to avatarUrl, email to city. An empty reply or a parse failure reports -1.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class UpdateUserHandler implements ApiClient.TextCallback{
	final ApiClient api;
	private final ApiClient.ObjectCallback callback;
	/**
	 * The submitted values are held until the reply arrives so the local profile changes only
	 * after the server answers with code 0.
	 */
	private final String uname;
	private final int gender;
	private final String location;
	private final String intro;
	private final String job;
	private final String birth;
	private final String email;
	
	UpdateUserHandler(ApiClient api, ApiClient.ObjectCallback callback, String uname,
			int gender, String location, String intro, String job, String birth,
			String email) {
		this.api = api;
		this.callback = callback;
		this.uname = uname;
		this.gender = gender;
		this.location = location;
		this.intro = intro;
		this.job = job;
		this.birth = birth;
		this.email = email;
	}
	
	@Override
	public final void onText(String content) {
		if (StringUtils.isValid(content)) {
			try {
				JSONObject infoObject = NBSJSONObjectInstrumentation.init(content).getJSONObject("message");

				
				// Without a callback the code is never read, so the local profile is not updated
				// either.
				if (callback != null) {
					int type = StringUtils.getInt(infoObject, "code");
					// Any non-zero code leaves the local profile as it was and is still passed on
					// with the server text.
					if(type ==0){
						MyApplication.userCenter.nickname = uname;
						MyApplication.userCenter.age = gender;
						MyApplication.userCenter.token = location;
						MyApplication.userCenter.school = intro;
						MyApplication.userCenter.hobby = job;
						MyApplication.userCenter.avatarUrl = birth;
						MyApplication.userCenter.city = email;
					}
					callback.onResult(type, StringUtils.getUrl(infoObject, "text"), null);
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
