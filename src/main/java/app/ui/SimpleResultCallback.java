/*
 * Passes a server reply's code and msg to resultCallback, with null as the third argument.
 * Non-zero codes go through the same way as success. Blank text or a parse failure reports code -1
 * with a null message.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

final class SimpleResultCallback implements ApiClient.TextCallback {
	final ListingApi host;
	private final ResultCallback resultCallback;

	SimpleResultCallback(ListingApi host, ResultCallback cb) {
		this.host = host;
		resultCallback = cb;
	}

	@Override
	public final void onText(String json) {
		if(StringUtils.isValid(json)) {
			try {
				JSONObject jsonObj = NBSJSONObjectInstrumentation.init(json);
				if(resultCallback != null) {
					resultCallback.onResult(StringUtils.getInt(jsonObj, "code"), StringUtils.getUrl(jsonObj, "msg"), null);
				}
			} catch(Exception e) {
				e.printStackTrace();
				onTextError(e, null);
			}
		} else {
			onTextError(null, null);
		}
	}

	@Override
	public final void onTextError(Throwable t, String result) {
		if(resultCallback != null) {
			resultCallback.onResult(-1, null, null);
		}
	}
}
