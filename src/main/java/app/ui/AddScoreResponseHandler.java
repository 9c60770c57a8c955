package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * Parses an add-score reply in which "message" and "data" are themselves JSON strings.
 */
final class AddScoreResponseHandler implements ApiClient.TextCallback {

	@Override
	public void onText(String response) {
		if (StringUtils.isValid(response)) {
			try {
				JSONObject responseObject = NBSJSONObjectInstrumentation.init(response);
				String message = StringUtils.getRawString(responseObject, "message");
				if (StringUtils.isValid(message)) {
					JSONObject messageObject = NBSJSONObjectInstrumentation.init(message);
					String code = StringUtils.getRawString(messageObject, "code");
					String text = StringUtils.getRawString(messageObject, "text");
					// Only code "0" counts as success. Any other code passes the server text on.
					if ("0".equals(code)) {
						String data = StringUtils.getRawString(responseObject, "data");
						if (StringUtils.isValid(data)) {
							JSONObject dataObject = NBSJSONObjectInstrumentation.init(data);
							// add and total are handed to the (int, int) callback as they are.
							int add = StringUtils.getInt(dataObject, "add");
							int total = StringUtils.getInt(dataObject, "total");
							if (callback != null) {
								callback.onError(add, total);
							}
							return;
						}
						onTextError(null, text);
						return;
					}
					onTextError(null, text);
					return;
				}
				onTextError(null, null);
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		onTextError(null, null);
	}

	@Override
	public void onTextError(Throwable error, String content) {
		// The (String) callback receives the server text, or null when none was available.
		ScoreExchanger.PaymentCallback localPaymentCallback = callback;
		if (localPaymentCallback != null) {
			localPaymentCallback.onSuccess(content);
		}
	}

	final ScoreExchanger api;
	private final ScoreExchanger.PaymentCallback callback;

	AddScoreResponseHandler(ScoreExchanger api, ScoreExchanger.PaymentCallback callback) {
		super();
		this.api = api;
		this.callback = callback;
	}

}
