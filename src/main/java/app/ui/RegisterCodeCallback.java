/*
 * Reads a registration-code reply. When "message.code" is 0, it returns the "data.Code" value in
 * the message slot with code 0; otherwise it returns the server text with that code. Empty text or
 * any parse error gives -1 through onTextError.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 回调：返回代码
 */
final class RegisterCodeCallback implements
        ApiClient.TextCallback {
    final ApiClient client;

    /**
     * Bean回调
     */
    private final ApiCallback callback;

    RegisterCodeCallback(ApiClient client, ApiCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onText(final String text) {
        if (StringUtils.isValid(text)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(text);
                JSONObject msg = json.getJSONObject("message");
                int code = StringUtils.getInt(msg, "code");
                if (code == 0) {
                    JSONObject obj = json.getJSONObject("data");
                    // A missing "data" object makes getJSONObject throw, so the reply is reported
                    // as -1 even though its code was 0.
                    String rcode = StringUtils.getUrl(obj, "Code");
                    callback.onResult(0, rcode, null);
                } else {
                    // 消息内容
                    String message = StringUtils.getUrl(msg, "text");
                    callback.onResult(code, message, null);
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
    public void onTextError(Throwable exception, String text) {
        if (callback != null) {
            callback.onResult(-1, null, null);
        }
    }
}
