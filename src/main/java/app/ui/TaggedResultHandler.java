/*
 * Reads the code and text from a JSON reply's "message" object and passes them to a TaggedCallback
 * with the tag set at construction. One callback can thus tell several requests apart. Blank input
 * or any exception goes through onTextError, which reports -1, null text and the same tag.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class TaggedResultHandler implements ApiClient.TextCallback {
	private final BusApiClient.TaggedCallback callback;
	private final int tag;
	final BusApiClient owner;

	TaggedResultHandler(BusApiClient busApiClient, BusApiClient.TaggedCallback taggedCallback, int tagValue) {
		owner = busApiClient;
		callback = taggedCallback;
		tag = tagValue;
	}

	@Override
	public final void onText(String json) {
		if (StringUtils.isValid(json)) {
			try {
				JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json).getJSONObject("message");
				int code = StringUtils.getInt(jsonObject, "code");
				String text = StringUtils.getUrl(jsonObject, "text");
				if (callback != null) {
					callback.onResult(code, text, tag);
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
			callback.onResult(-1, null, tag);
		}

	}
}
