/*
 * Parses a JSON reply into the "message" code and text. When the code is 0, it also builds a post
 * with BusApiClient.parsePost from the "data" object, and all three go to a DynamicCallback.
 * Nonzero codes pass null for the post. Blank input or any exception, including one thrown by
 * parsePost, ends in onTextError, which reports -1 and two nulls.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * Turns a JSON reply into a code, a message text and, on success, the parsed post for the
 * DynamicCallback.
 */
public final class ApiResultHandler implements ApiClient.TextCallback {
	private final BusApiClient.DynamicCallback callback;
	final BusApiClient owner;

	public ApiResultHandler(BusApiClient busApiClient, BusApiClient.DynamicCallback listCallback) {
		owner = busApiClient;
		callback = listCallback;
	}

	@Override
	public final void onText(String json) {
		if (StringUtils.isValid(json)) {
			try {
				JSONObject object = NBSJSONObjectInstrumentation.init(json);
				JSONObject jsonObject = object.getJSONObject("message");
				int code = StringUtils.getInt(jsonObject, "code");
				if (callback != null) {
					// "data" is read only when the code is 0, so an error reply without a "data"
					// object still reaches the callback.
					callback.onDynamic(code, StringUtils.getUrl(jsonObject, "text"), code == 0 ? BusApiClient.parsePost(object.getJSONObject("data")) : null);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				onTextError(exception, null);
			}
		} else {
			onTextError(null, null);
		}
	}

	@Override
	public final void onTextError(Throwable error, String text) {
		if (callback != null) {
			callback.onDynamic(-1, null, null);
		}

	}
}
