/*
 * Turns a text reply into a result code and message for a ResultCallback, reading both from the
 * nested "message" object. Any parse failure, like any request error, ends in onResult(-1, null,
 * null).
 */
package app.ui;

import org.json.JSONObject;

public final class ApiResponseCallback implements ApiClient.TextCallback {
    final AppConfig config;

    private final ResultCallback callback;

    public ApiResponseCallback(AppConfig config, ResultCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override // app.ui.ApiClient.TextCallback
    public final void onText(String text) {
        int code;
        try {
            // Expects a body such as {"message":{"code":0,"text":"done"}}, which yields
            // onResult(0, "done", null); a missing message object throws and lands in the catch.
            JSONObject message = AppConfig.parseJson(text).getJSONObject("message");
            code = StringUtils.getInt(message, "code");
            String url = StringUtils.getUrl(message, "text");

            if (callback != null) {
                callback.onResult(code, url, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reports through the same path as a request error, so callers see code -1 either way.
            onTextError(e, null);
        }
    }

    @Override // app.ui.ApiClient.TextCallback
    public final void onTextError(Throwable throwable, String text) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
