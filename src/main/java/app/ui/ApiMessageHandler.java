/*
 * Parses a JSON reply, reads the code and text from its "message" object and passes them to an
 * ActionCallback. A blank reply, a parse failure or a missing field all end in onTextError, which
 * reports code -1 with null text.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * Reduces a JSON reply to its "message" code and text for an ActionCallback.
 */
public final class ApiMessageHandler implements ApiClient.TextCallback {
	private final BusApiClient.ActionCallback callback;
	final BusApiClient owner;

	public ApiMessageHandler(BusApiClient busApiClient, BusApiClient.ActionCallback replyCallback) {
		owner = busApiClient;
		callback = replyCallback;
	}

	@Override
	public final void onText(String json) {
		if (StringUtils.isValid(json)) {
			try {
				// getJSONObject throws when "message" is absent, and that lands in the catch
				// below.
				JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json).getJSONObject("message");
				int code = StringUtils.getInt(jsonObject, "code");
				String text = StringUtils.getUrl(jsonObject, "text");
				if (callback != null) {
					callback.onResult(code, text);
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
			// Code -1 with null text is the local failure signal this handler sends.
			callback.onResult(-1, null);
		}

	}
}
