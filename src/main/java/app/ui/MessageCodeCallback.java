/*
 * Reads the "message" object of a reply and passes its code and text to ResultCallback. There is
 * no empty-text check: any failure to parse the text or find "message" is caught and reported as
 * -1.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 回调：消息代码
 */
public final class MessageCodeCallback implements
        ApiClient.TextCallback {
    final ApiClient client;

    /**
     * 文本回调
     */
    private final ResultCallback callback;

    public MessageCodeCallback(ApiClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onTextError(Throwable exception, String text) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }

    @Override
    public void onText(final String text) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(text);
            JSONObject msgJson = json.getJSONObject("message");
            int code = StringUtils.getInt(msgJson, "code");
            String message = StringUtils.getUrl(msgJson, "text");
            if (callback != null) {
                callback.onResult(code, message, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The caller therefore sees -1 with no message for any parse failure, whatever its
            // cause.
            onTextError(e, null);
        }
    }
}
