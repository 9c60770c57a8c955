/*
 * Parses the server reply to a login request and reports it through ApiCallback as (code, text,
 * null). The message object's code and text are passed on unchanged; an empty reply or any parse
 * failure reports -1 with no text.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class LoginHandler implements ApiClient.TextCallback {

	final ApiClient api;
	private final ApiCallback callback;
	
	public LoginHandler(ApiClient api, ApiCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public final void onText(String content) {
		if (StringUtils.isValid(content)) {
			try {
				// Throws when the reply is not JSON or has no message object, which sends control
				// to the -1 path below.
				JSONObject infoObject = NBSJSONObjectInstrumentation.init(content).getJSONObject("message");

				int type = StringUtils.getInt(infoObject, "code");
				String error = StringUtils.getUrl(infoObject, "text");
				
				if (callback != null) {
					// The code is not checked here, so the callback decides what counts as
					// success; the data argument is always null.
					callback.onResult(type, error, null);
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
